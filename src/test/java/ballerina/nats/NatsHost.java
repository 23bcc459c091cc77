package ballerina.nats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import example.NatsExample;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The host's part in the tests, through the example's host code: the module's init (once), its
 * objects made by name, and services that queue what their onMessage receives.
 */
public class NatsHost {
    public static final String URL = "nats://127.0.0.1:4222";

    static {
        NatsExample.initModule();
    }

    public static ObjectValue connect() {
        return create("Connection", URL, true, null, false);
    }

    public static ObjectValue create(String name, Object... args) {
        return NatsExample.create(name, args);
    }

    public static MapValue record(String name) {
        return NatsExample.module().createRecordValue(name);
    }

    public static Object call(ObjectValue object, String method, Object... args) {
        return NatsExample.call(object, method, args);
    }

    public static String subject() {
        return "test." + UUID.randomUUID();
    }

    /**
     * A service annotated ballerina/nats:annotation with the config (none when annotation is
     * null), whose onMessage puts each message into received.
     */
    public static ObjectValue service(String annotation, MapValue config, BlockingQueue<ObjectValue> received) {
        return NatsExample.service("Service" + UUID.randomUUID().toString().replace("-", ""), annotation, config,
                received::add);
    }

    public static BlockingQueue<ObjectValue> queue() {
        return new LinkedBlockingQueue<>();
    }

    public static String next(BlockingQueue<ObjectValue> received) throws InterruptedException {
        ObjectValue message = received.poll(5, TimeUnit.SECONDS);
        assertTrue("no message arrived", message != null);
        return NatsExample.text(message);
    }

    /**
     * The value is the module's Error, with a message that contains the given text.
     */
    public static void assertNatsError(Object value, String message) {
        assertTrue("not an error: " + value, value instanceof ErrorValue);
        ErrorValue error = (ErrorValue) value;
        assertEquals(___init.$type$Error, error.getType());
        assertEquals("{ballerina/nats}Error", error.getReason());
        String detail = (String) ((MapValue) error.getDetails()).get("message");
        assertTrue(detail, detail.contains(message));
    }
}
