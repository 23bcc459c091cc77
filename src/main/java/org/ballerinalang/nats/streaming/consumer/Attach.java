package org.ballerinalang.nats.streaming.consumer;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Keeps a service with its ballerina/nats:StreamingSubscriptionConfig annotation, until the
 * StreamingListener starts; a service without it panics with the module's Error.
 */
public class Attach {
    @SuppressWarnings("unchecked")
    public static void attach(Strand strand, ObjectValue listener, ObjectValue service, Object connection) {
        Object config = service.getType().getAnnotation("ballerina/nats", "StreamingSubscriptionConfig");
        if (config == null) {
            throw Utils.createNatsError("Cannot find the streaming subscription configuration of the service "
                    + service.getType().getName());
        }
        ((Map<ObjectValue, Object>) listener.getNativeData(Utils.SERVICES)).put(service, config);
    }
}
