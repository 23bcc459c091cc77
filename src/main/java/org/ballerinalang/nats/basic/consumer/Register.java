/*
 * Records a service and its SubscriptionConfig annotation in the Listener's services map, which
 * Start later reads to make one dispatcher per entry. Nothing is subscribed here.
 */
package org.ballerinalang.nats.basic.consumer;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Keeps a service with its ballerina/nats:SubscriptionConfig annotation, until the Listener starts.
 */
public class Register {
    @SuppressWarnings("unchecked")
    public static Object register(Strand strand, ObjectValue listener, ObjectValue service, Object name) {
        Object config = service.getType().getAnnotation("ballerina/nats", "SubscriptionConfig");
        // A missing annotation is returned as the module's Error rather than a panic, and the
        // service is not kept.
        if (config == null) {
            return Utils.createNatsError("Cannot find the subscription configuration of the service "
                    + service.getType().getName());
        }
        ((Map<ObjectValue, Object>) listener.getNativeData(Utils.SERVICES)).put(service, config);
        return null;
    }
}
