package org.ballerinalang.nats;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import ballerina.nats.error;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * What the natives share: the native data keys, the module's Error, the clients attached to a
 * Connection, and the hand-over of a message to a service's onMessage resource.
 */
public class Utils {
    /** The io.nats.client.Connection of a Connection, or of a Listener. */
    public static final String NATIVE_CONNECTION = "nats_connection";
    /** The producers and listeners attached to a Connection. */
    public static final String CONNECTED_CLIENTS = "connected_clients";
    /** The io.nats.streaming.StreamingConnection of a streaming producer or listener. */
    public static final String STREAMING_CONNECTION = "streaming_connection";
    /** A listener's services, each with its subscription config. */
    public static final String SERVICES = "services";
    /** A listener's subscriptions or dispatchers, ended when it stops. */
    public static final String SUBSCRIPTIONS = "subscriptions";
    public static final String ON_MESSAGE = "onMessage";

    private static final Logger LOG = Logger.getLogger("ballerina.nats");

    public static ErrorValue createNatsError(String message) {
        return error.prepareError(new Strand(null), message, true, null, false);
    }

    @SuppressWarnings("unchecked")
    public static Set<ObjectValue> getClients(ObjectValue connection) {
        return (Set<ObjectValue>) connection.getNativeData(CONNECTED_CLIENTS);
    }

    /**
     * Makes an object of the module, such as a Message, through the value creator its init
     * registered.
     */
    public static ObjectValue createObject(String name, Object... args) {
        return ValueCreator.getValueCreator("ballerina", "nats", "").createObjectValue(name, null, null, null, args);
    }

    /**
     * Calls the service's onMessage resource with the message on a new strand; a panic or an
     * error result is logged.
     */
    public static void dispatch(ObjectValue service, ObjectValue message) {
        try {
            Object result = service.call(new Strand(null), ON_MESSAGE, message, true);
            if (result instanceof ErrorValue) {
                LOG.warning("onMessage of " + service.getType().getName() + " returned an error: " + result);
            }
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "onMessage of " + service.getType().getName() + " failed", e);
        }
    }

    /**
     * The bytes of converted data: a string as UTF-8, a byte[] as it is.
     */
    public static byte[] toBytes(Object data) {
        return data instanceof String ? ((String) data).getBytes(StandardCharsets.UTF_8) : ((ArrayValue) data).getBytes();
    }

    public static void log(String message, Throwable cause) {
        LOG.log(Level.WARNING, message, cause);
    }
}
