/*
 * Makes the asynchronous streaming publish synchronous over the connection that Connect stored on
 * the producer. The ack callback completes a future, and the call blocks on that future until the
 * server answers. Each call therefore returns either one GUID or one Error.
 */
package org.ballerinalang.nats.streaming.producer;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import io.nats.streaming.StreamingConnection;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Publishes converted data on a StreamingProducer's streaming connection.
 */
public class Publish {

    /**
     * The GUID the server acknowledged, or the module's Error when the publish or its ack fails.
     */
    public static Object externPublish(Strand strand, ObjectValue producer, String subject, Object data) {
        StreamingConnection connection = (StreamingConnection) producer.getNativeData(Utils.STREAMING_CONNECTION);
        CompletableFuture<String> ack = new CompletableFuture<>();
        try {
            // The callback may run on a library thread, and completing the future is what releases
            // the waiting get.
            connection.publish(subject, Utils.toBytes(data), (guid, error) -> {
                if (error == null) {
                    ack.complete(guid);
                } else {
                    ack.completeExceptionally(error);
                }
            });
            // The get has no time limit of its own and returns the GUID once the callback
            // completes the future normally.
            return ack.get();
        } catch (IOException | TimeoutException | IllegalStateException e) {
            return Utils.createNatsError("Error while publishing the message: " + e.getMessage());
        } catch (ExecutionException e) {
            // An error passed to the callback arrives wrapped in an ExecutionException, so the
            // message is taken from its cause.
            return Utils.createNatsError("Error while publishing the message: " + e.getCause().getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag before returning the Error.
            Thread.currentThread().interrupt();
            return Utils.createNatsError("Interrupted while publishing the message.");
        }
    }
}
