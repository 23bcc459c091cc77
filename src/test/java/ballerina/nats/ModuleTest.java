/*
 * Checks that the compiled module runs as a Java program and that its record types, created
 * through NatsHost.record, hold the expected default field values.
 */
package ballerina.nats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;


import org.ballerinalang.jvm.values.MapValue;
import org.junit.Test;

/**
 * The module's start, and its records with their defaults.
 */
public class ModuleTest {

    @Test
    public void mainInitsAndStartsTheModuleAndExitsZero() throws Exception {
        // Runs the module's ___init class as the main class in a fresh JVM with this test's
        // classpath, so startup happens outside the JUnit process; stderr is merged into output.
        Process main = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator
                + "java", "-cp", System.getProperty("java.class.path"), "ballerina.nats.___init")
                .redirectErrorStream(true).start();
        String output = new String(main.getInputStream().readAllBytes());
        // output is the failure message, so a non-zero exit shows what the program printed; the
        // run must also print nothing.
        assertEquals(output, 0, main.waitFor());
        assertEquals("", output);
    }

    @Test
    public void recordsHaveTheirDefaults() {
        MapValue connectionConfig = NatsHost.record("ConnectionConfig");
        assertEquals("ballerina-nats", connectionConfig.get("connectionName"));
        assertEquals(60L, connectionConfig.get("maxReconnect"));
        assertEquals("_INBOX.", connectionConfig.get("inboxPrefix"));
        // containsKey checks that username is absent from the map, not present as nil.
        assertFalse(connectionConfig.containsKey("username"));
        assertNull(connectionConfig.get("secureSocket"));

        MapValue subscription = NatsHost.record("StreamingSubscriptionConfigData");
        assertEquals("NEW_ONLY", subscription.get("startPosition"));
        assertEquals(1024L, subscription.get("maxInFlight"));
        assertEquals(30L, subscription.get("ackWaitInSeconds"));
        assertFalse(subscription.containsKey("durableName"));

        MapValue streamingConfig = NatsHost.record("StreamingConfig");
        assertEquals(30L, streamingConfig.get("ackTimeoutInSeconds"));
        assertEquals(16384L, streamingConfig.get("maxPubAcksInFlight"));
        assertEquals("_STAN.discover", streamingConfig.get("discoverPrefix"));

        MapValue secureSocket = NatsHost.record("SecureSocket");
        assertEquals("TLS", secureSocket.get("protocol"));
        assertNull(secureSocket.get("trustStore"));

        // None of these records, including the anonymous type $anonType$1, has a queueName entry
        // by default; the record name labels any failure.
        for (String record : new String[]{"SubscriptionConfigData", "PendingLimits", "Detail", "$anonType$1"}) {
            assertFalse(record, NatsHost.record(record).containsKey("queueName"));
        }
    }
}
