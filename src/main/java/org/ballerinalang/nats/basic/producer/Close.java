/*
 * Removes the Producer from its Connection's client set, so a non-forceful close of that
 * Connection no longer counts it. The NATS connection itself stays open.
 */
package org.ballerinalang.nats.basic.producer;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Detaches a Producer from its Connection.
 */
public class Close {
    public static Object externClose(Strand strand, ObjectValue producer, ObjectValue connection) {
        Utils.getClients(connection).remove(producer);
        return null;
    }
}
