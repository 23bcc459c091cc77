/*
 * Turns the services that Register recorded into live subscriptions on the NATS connection that
 * Init copied onto the Listener. Each service gets its own dispatcher, whose handler forwards
 * messages to that service. Pending limits and a queue group are applied when set. The dispatchers
 * are stored under SUBSCRIPTIONS so that Stop can close them, which means Start must run after
 * Init.
 */
package org.ballerinalang.nats.basic.consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Subscribes each registered service to its subject, in its queue group and with its pending
 * limits when they are set.
 */
public class Start {
    @SuppressWarnings("unchecked")
    public static void start(Strand strand, ObjectValue listener) {
        Connection connection = (Connection) listener.getNativeData(Utils.NATIVE_CONNECTION);
        List<Dispatcher> dispatchers = new ArrayList<>();
        for (Map.Entry<ObjectValue, Object> service
                : ((Map<ObjectValue, Object>) listener.getNativeData(Utils.SERVICES)).entrySet()) {
            MapValue config = (MapValue) service.getValue();
            Dispatcher dispatcher = connection.createDispatcher(new DefaultMessageHandler(service.getKey()));
            // With nil pendingLimits the dispatcher keeps the library's default limits.
            MapValue pendingLimits = (MapValue) config.get("pendingLimits");
            if (pendingLimits != null) {
                dispatcher.setPendingLimits((long) pendingLimits.get("maxMessages"), (long) pendingLimits.get("maxBytes"));
            }
            String subject = (String) config.get("subject");
            String queueName = (String) config.get("queueName");
            // Without a queue name, every subscriber to the subject gets each message. With one,
            // the members of the group share the messages.
            if (queueName == null) {
                dispatcher.subscribe(subject);
            } else {
                dispatcher.subscribe(subject, queueName);
            }
            dispatchers.add(dispatcher);
        }
        // The list is stored only after the loop has subscribed every service.
        listener.addNativeData(Utils.SUBSCRIPTIONS, dispatchers);
    }
}
