/*
 * Tests the module's Connection against local NATS servers: it builds ConnectionConfig records,
 * creates connections through NatsHost, and checks the native client's Options, authentication,
 * TLS trust and close rules. Tests that need special server flags start their own nats-server
 * child process through startServer. startServer records each process in servers, and stopServers
 * destroys them after every test. Other tests use the server at NatsHost.URL, which this class
 * does not start. Connect failures are checked by assertConnectFails, which expects the module's
 * Error to be thrown as an ErrorValue.
 */
package ballerina.nats;

import static ballerina.nats.NatsHost.assertNatsError;
import static ballerina.nats.NatsHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import io.nats.client.Connection;
import io.nats.client.Nats;
import io.nats.client.Options;
import io.nats.client.Subscription;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.junit.After;
import org.junit.Test;

/**
 * Connecting with the ConnectionConfig's settings, and closing.
 */
public class ConnectionTest {
    /**
     * Holds every nats-server process started for the current test; JUnit makes a new instance per
     * test method, so the list starts empty each time.
     */
    private final List<Process> servers = new ArrayList<>();

    @After
    public void stopServers() {
        // Runs after every test, passed or failed, so no server started by startServer outlives
        // its test.
        servers.forEach(Process::destroy);
    }

    @Test
    public void connectsToTheDefaultUrlWithEveryConfigSetting() throws Exception {
        // record gives the module's ConnectionConfig with its defaults, and each put overrides one
        // field; Ballerina ints are Java longs here, hence 7L and the like.
        MapValue config = NatsHost.record("ConnectionConfig");
        config.put("connectionName", "connection-test");
        config.put("maxReconnect", 7L);
        config.put("reconnectWaitInSeconds", 3L);
        config.put("connectionTimeoutInSeconds", 4L);
        config.put("pingIntervalInMinutes", 5L);
        config.put("maxPingsOut", 6L);
        config.put("inboxPrefix", "_REPLIES.");
        config.put("noEcho", true);
        config.put("enableErrorListener", true);
        // Arguments come as value/flag pairs: the URL is left out (null, false) and config is
        // given. The connection therefore goes to the module's default URL, which must reach the
        // same server as NatsHost.URL for the publish check below to succeed.
        ObjectValue connection = NatsHost.create("Connection", null, false, config, true);
        // The native client Connection sits on the object under nats_connection, and its Options
        // show how each field was translated. For example, reconnectWaitInSeconds 3 becomes a
        // 3-second Duration and pingIntervalInMinutes 5 a 5-minute Duration.
        Options options = ((Connection) connection.getNativeData("nats_connection")).getOptions();
        assertEquals("connection-test", options.getConnectionName());
        assertEquals(7, options.getMaxReconnect());
        assertEquals(Duration.ofSeconds(3), options.getReconnectWait());
        assertEquals(Duration.ofSeconds(4), options.getConnectionTimeout());
        assertEquals(Duration.ofMinutes(5), options.getPingInterval());
        assertEquals(6, options.getMaxPingsOut());
        assertEquals("_REPLIES.", options.getInboxPrefix());
        assertTrue(options.isNoEcho());
        assertNotNull(options.getErrorListener());

        // A plain client subscribes on a unique subject; flush waits until the server has
        // processed that subscription, so the publish below cannot arrive before it exists.
        String subject = NatsHost.subject();
        Connection plain = Nats.connect(NatsHost.URL);
        Subscription subscription = plain.subscribe(subject);
        plain.flush(Duration.ofSeconds(2));
        // The Producer uses the configured connection, so receiving the message proves that
        // connection is live, not only that its Options were set.
        ObjectValue producer = NatsHost.create("Producer", connection, true);
        // publish takes subject, data and reply target as value/flag pairs; here the reply target
        // is left out, and nil means the publish succeeded.
        assertNull(call(producer, "publish", subject, true, "hello", true, null, false));
        assertEquals("hello", new String(subscription.nextMessage(Duration.ofSeconds(5)).getData(),
                StandardCharsets.UTF_8));
        plain.close();
        // Forceful close is needed because the Producer is still attached; a plain close would
        // return the still-in-use Error shown in the last test.
        call(connection, "close", true, true);
    }

    @Test
    public void anUnreachableServerIsTheModulesError() throws Exception {
        // freePort binds and then releases a port, so nothing listens there and the connect
        // attempt fails.
        assertConnectFails("nats://127.0.0.1:" + freePort(), null);
    }

    @Test
    public void usernamePasswordAndTokenAreSent() throws Exception {
        // startServer returns the URL of a new server that requires this username and password.
        String url = startServer("--user", "alice", "--pass", "secret");
        MapValue config = NatsHost.record("ConnectionConfig");
        config.put("username", "alice");
        config.put("password", "secret");
        // The matching credentials must connect, and that connection is closed at once; only then
        // is the password changed, so the same record yields the failing attempt.
        call(NatsHost.create("Connection", url, true, config, true), "close", null, false);
        config.put("password", "wrong");
        assertConnectFails(url, config);

        // A second server requires a token instead; config is rebuilt from defaults so the
        // username and password set above are not sent with the token.
        url = startServer("--auth", "s3cr3t");
        config = NatsHost.record("ConnectionConfig");
        config.put("token", "s3cr3t");
        call(NatsHost.create("Connection", url, true, config, true), "close", null, false);
        config.put("token", "wrong");
        assertConnectFails(url, config);
    }

    @Test
    public void tlsTrustsTheSecureSocketsTrustStore() throws Exception {
        // A new temporary directory holds the generated key store and the PEM files that
        // nats-server reads.
        File dir = Files.createTempDirectory("nats-tls").toFile();
        File keyStore = new File(dir, "server.p12");
        // keytool from the running JDK creates a self-signed RSA key pair whose certificate names
        // localhost and the loopback IP, matching the address startServer binds.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", "changeit")
                .inheritIO().start();
        // A non-zero keytool exit fails the test before any server is started.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(Files.newInputStream(keyStore.toPath()), "changeit".toCharArray());
        // nats-server reads PEM files, so the certificate and the PKCS#8-encoded private key are
        // taken out of the PKCS12 store and wrapped by pem.
        File cert = pem(new File(dir, "cert.pem"), "CERTIFICATE", store.getCertificate("server").getEncoded());
        File key = pem(new File(dir, "key.pem"), "PRIVATE KEY",
                store.getKey("server", "changeit".toCharArray()).getEncoded());
        String url = startServer("--tls", "--tlscert", cert.getPath(), "--tlskey", key.getPath());

        // With a SecureSocket that has no trust store, connecting to this TLS server must fail.
        MapValue secureSocket = NatsHost.record("SecureSocket");
        MapValue config = NatsHost.record("ConnectionConfig");
        config.put("secureSocket", secureSocket);
        assertConnectFails(url, config);

        // TrustStore is a ballerina/crypto record type, so it is built from that module's type
        // instead of through NatsHost.record. It points at the same PKCS12 file, whose certificate
        // is the server's own, which lets the client trust it.
        MapValue trustStore = new MapValueImpl<>(ballerina.crypto.___init.$type$TrustStore);
        trustStore.put("path", keyStore.getPath());
        trustStore.put("password", "changeit");
        secureSocket.put("trustStore", trustStore);
        // secureSocket is the same map already inside config, so adding the trust store here
        // changes the config for this second attempt.
        call(NatsHost.create("Connection", url, true, config, true), "close", null, false);
    }

    @Test
    public void closeRefusesWhileAProducerIsAttachedUnlessForceful() throws Exception {
        ObjectValue connection = NatsHost.connect();
        NatsHost.create("Producer", connection, true);
        Connection natsConnection = (Connection) connection.getNativeData("nats_connection");
        // A non-forceful close with a Producer attached returns the module's Error instead of
        // throwing it, and the native connection must stay CONNECTED.
        assertNatsError(call(connection, "close", null, false), "still in use");
        assertEquals(Connection.Status.CONNECTED, natsConnection.getStatus());
        // Forceful close goes ahead despite the attached Producer and returns nil, and the native
        // connection ends CLOSED.
        assertNull(call(connection, "close", true, true));
        assertEquals(Connection.Status.CLOSED, natsConnection.getStatus());
    }

    /**
     * Creating a Connection reports failure by throwing ErrorValue, unlike close, which returns
     * its Error; a null config is passed as not given.
     */
    private static void assertConnectFails(String url, MapValue config) {
        try {
            NatsHost.create("Connection", url, true, config, config != null);
            // Reaching this line means the connect succeeded, which is itself the failure.
            fail("connected to " + url);
        } catch (ErrorValue e) {
            assertNatsError(e, "Error while setting up a connection");
        }
    }

    /**
     * Writes der as a PEM block with type in the BEGIN and END lines; the MIME Base64 encoder
     * splits the text into lines of at most 76 characters.
     */
    private static File pem(File file, String type, byte[] der) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder().encodeToString(der)
                    + "\n-----END " + type + "-----\n").getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    private static int freePort() throws IOException {
        // Port 0 asks the OS for any free port, and closing the socket releases it so the server
        // can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * A nats-server of the same binary on a free local port, with the given options.
     */
    private String startServer(String... options) throws Exception {
        int port = freePort();
        // -a binds the server to the loopback address and -p to the chosen port; the caller's
        // options are appended after these.
        List<String> command = new ArrayList<>(List.of("nats-server", "-a", "127.0.0.1", "-p", String.valueOf(port)));
        command.addAll(List.of(options));
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD);
        // merge appends :/usr/sbin to an existing PATH, or sets PATH to just that suffix when it
        // is unset, so a nats-server installed there is found.
        builder.environment().merge("PATH", ":/usr/sbin", String::concat);
        servers.add(builder.start());
        // Tries up to 50 TCP connects 100 ms apart, about 5 seconds, and returns the URL as soon
        // as one succeeds.
        for (int i = 0; i < 50; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return "nats://127.0.0.1:" + port;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        // The process that failed to open its port is already in servers, so stopServers still
        // destroys it.
        throw new IllegalStateException("nats-server did not start on " + port);
    }
}
