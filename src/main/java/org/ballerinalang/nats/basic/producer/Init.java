/*
 * Adds the Producer to its Connection's client set, so a non-forceful Connection close is refused
 * while the producer is attached.
 */
package org.ballerinalang.nats.basic.producer;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Attaches a Producer to its Connection.
 */
public class Init {
    public static void init(Strand strand, ObjectValue producer, ObjectValue connection) {
        Utils.getClients(connection).add(producer);
    }
}
