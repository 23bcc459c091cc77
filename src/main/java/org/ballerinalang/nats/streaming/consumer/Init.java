/*
 * Gives a StreamingListener an empty insertion-ordered services map, which Attach fills and
 * Subscribe iterates, so services subscribe in the order they were attached.
 */
package org.ballerinalang.nats.streaming.consumer;

import java.util.LinkedHashMap;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Gives a StreamingListener its empty set of services.
 */
public class Init {
    public static void init(Strand strand, ObjectValue listener) {
        listener.addNativeData(Utils.SERVICES, new LinkedHashMap<ObjectValue, Object>());
    }
}
