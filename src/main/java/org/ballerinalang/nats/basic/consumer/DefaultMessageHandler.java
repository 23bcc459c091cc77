package org.ballerinalang.nats.basic.consumer;

import io.nats.client.Message;
import io.nats.client.MessageHandler;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Hands each NATS message to a service's onMessage resource as a Message object: the Listener's
 * services, and the reply service of Producer.publish.
 */
public class DefaultMessageHandler implements MessageHandler {
    private final ObjectValue service;

    public DefaultMessageHandler(ObjectValue service) {
        this.service = service;
    }

    @Override
    public void onMessage(Message message) {
        Utils.dispatch(service, createMessage(message));
    }

    public static ObjectValue createMessage(Message message) {
        return Utils.createObject("Message", message.getSubject(), true, new ArrayValue(message.getData()), true,
                message.getReplyTo(), true);
    }
}
