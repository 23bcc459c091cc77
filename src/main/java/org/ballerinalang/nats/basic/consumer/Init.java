package org.ballerinalang.nats.basic.consumer;

import java.util.LinkedHashMap;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Sets up a Listener on the NATS connection of its Connection, to which it is attached.
 */
public class Init {
    public static void init(Strand strand, ObjectValue listener, ObjectValue connection) {
        listener.addNativeData(Utils.NATIVE_CONNECTION, connection.getNativeData(Utils.NATIVE_CONNECTION));
        listener.addNativeData(Utils.SERVICES, new LinkedHashMap<ObjectValue, Object>());
        Utils.getClients(connection).add(listener);
    }
}
