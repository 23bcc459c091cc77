package org.ballerinalang.nats.connection;

import java.util.Set;

import io.nats.client.Connection;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Closes the NATS connection of a Connection object.
 */
public class Close {

    /**
     * While producers or listeners are attached, only a forceful close goes on; otherwise the
     * connection stays open and the module's Error is returned.
     */
    public static Object externClose(ObjectValue connectionObject, Object forceful) {
        Set<ObjectValue> clients = Utils.getClients(connectionObject);
        if (!Boolean.TRUE.equals(forceful) && !clients.isEmpty()) {
            return Utils.createNatsError("Connection is still in use by " + clients.size()
                    + " producer(s) or listener(s); close them first, or close with forceful set to true.");
        }
        try {
            ((Connection) connectionObject.getNativeData(Utils.NATIVE_CONNECTION)).close();
            clients.clear();
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Utils.createNatsError("Interrupted while closing the connection.");
        }
    }
}
