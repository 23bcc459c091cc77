/*
 * Sends data as a request on the NATS connection of the Producer's conn object, after converting
 * it with Utils.toBytes. The reply is turned into a Message through
 * DefaultMessageHandler.createMessage. Every failure comes back as the module's Error value rather
 * than a panic.
 */
package org.ballerinalang.nats.basic.producer;

import java.time.Duration;
import java.util.concurrent.ExecutionException;

import io.nats.client.Connection;
import io.nats.client.Message;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;
import org.ballerinalang.nats.basic.consumer.DefaultMessageHandler;

/**
 * Sends a request on the Producer's connection and waits for its reply.
 */
public class Request {

    /**
     * The reply as a Message; none within duration milliseconds (no limit when nil) gives the
     * module's Error.
     */
    public static Object externRequest(Strand strand, ObjectValue producer, String subject, Object data,
            Object duration) {
        Connection connection = (Connection) ((ObjectValue) producer.get("conn")).getNativeData(Utils.NATIVE_CONNECTION);
        try {
            // With a nil duration, the future's get blocks until a reply arrives. With a duration
            // such as 500, the library waits up to 500 ms and yields null when no reply comes in
            // time.
            Message reply = duration == null ? connection.request(subject, Utils.toBytes(data)).get()
                    : connection.request(subject, Utils.toBytes(data), Duration.ofMillis((long) duration));
            if (reply == null) {
                return Utils.createNatsError("No reply to the request on " + subject + " within " + duration + " ms.");
            }
            return DefaultMessageHandler.createMessage(reply);
        } catch (ExecutionException | IllegalStateException | IllegalArgumentException e) {
            return Utils.createNatsError("Error while requesting the message: " + e.getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that code further up the thread can still see it.
            Thread.currentThread().interrupt();
            return Utils.createNatsError("Interrupted while waiting for the reply.");
        }
    }
}
