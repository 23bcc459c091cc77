package org.ballerinalang.nats.basic.producer;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;
import org.ballerinalang.nats.basic.consumer.DefaultMessageHandler;

/**
 * Publishes converted data on the Producer's connection.
 */
public class Publish {

    /**
     * A string replyTo is sent as the reply subject; for a service, a fresh inbox is, and each
     * message to that inbox goes to the service's onMessage resource.
     */
    public static Object externPublish(Strand strand, ObjectValue producer, String subject, Object data,
            Object replyTo) {
        Connection connection = (Connection) ((ObjectValue) producer.get("conn")).getNativeData(Utils.NATIVE_CONNECTION);
        try {
            if (replyTo instanceof ObjectValue) {
                String inbox = connection.createInbox();
                Dispatcher dispatcher = connection.createDispatcher(new DefaultMessageHandler((ObjectValue) replyTo));
                dispatcher.subscribe(inbox);
                replyTo = inbox;
            }
            connection.publish(subject, (String) replyTo, Utils.toBytes(data));
            return null;
        } catch (IllegalStateException | IllegalArgumentException e) {
            return Utils.createNatsError("Error while publishing the message: " + e.getMessage());
        }
    }
}
