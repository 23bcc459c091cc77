/*
 * Undoes Start and Init for a Listener. It closes each dispatcher kept under SUBSCRIPTIONS on the
 * listener's NATS connection, then removes the listener from its Connection's client set so that a
 * non-forceful Connection close no longer counts it.
 */
package org.ballerinalang.nats.basic.consumer;

import java.util.List;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Ends the subscriptions of a Listener and detaches it from its Connection.
 */
public class Stop {
    @SuppressWarnings("unchecked")
    public static void stop(Strand strand, ObjectValue listener) {
        Connection connection = (Connection) listener.getNativeData(Utils.NATIVE_CONNECTION);
        List<Dispatcher> dispatchers = (List<Dispatcher>) listener.getNativeData(Utils.SUBSCRIPTIONS);
        // The list is null when the listener never started; then only the detach runs.
        if (dispatchers != null) {
            dispatchers.forEach(connection::closeDispatcher);
            // Clearing the list means a second stop has no dispatchers left to close.
            dispatchers.clear();
        }
        Utils.getClients((ObjectValue) listener.get("connection")).remove(listener);
    }
}
