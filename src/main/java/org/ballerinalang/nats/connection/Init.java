/*
 * Builds jnats Options from the url and ConnectionConfig, connects, and stores the Connection and
 * an empty concurrent client set in the object's native data. Producers and listeners later add
 * themselves to that set. Publish, Request and Start read the NATS handle back from the same data.
 * TLS is optional: createSslContext assembles key and trust managers from keystores that load
 * reads from files. Connection failures are thrown as the module's Error.
 */
package org.ballerinalang.nats.connection;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import io.nats.client.Connection;
import io.nats.client.ConnectionListener;
import io.nats.client.Consumer;
import io.nats.client.ErrorListener;
import io.nats.client.Nats;
import io.nats.client.Options;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Opens the NATS connection of a Connection object from its url and ConnectionConfig.
 */
public class Init {

    /**
     * Keeps the open connection, and an empty set of attached clients, in the Connection's native
     * data; a connection that cannot be made panics with the module's Error.
     */
    public static Object externInit(ObjectValue connectionObject, HandleValue url, MapValue config) {
        // The url may list several servers separated by commas; for example "a, b" becomes the two
        // trimmed entries "a" and "b". Integer config values arrive as long and are narrowed to
        // int for the count settings.
        Options.Builder options = new Options.Builder()
                .servers(Arrays.stream(((String) url.getValue()).split(",")).map(String::trim).toArray(String[]::new))
                .connectionName((String) config.get("connectionName"))
                .maxReconnects((int) (long) config.get("maxReconnect"))
                .reconnectWait(Duration.ofSeconds((long) config.get("reconnectWaitInSeconds")))
                .connectionTimeout(Duration.ofSeconds((long) config.get("connectionTimeoutInSeconds")))
                .pingInterval(Duration.ofMinutes((long) config.get("pingIntervalInMinutes")))
                .maxPingsOut((int) (long) config.get("maxPingsOut"))
                .inboxPrefix((String) config.get("inboxPrefix"));
        // The password is read only when a username is present, and the two are passed together.
        if (config.get("username") != null) {
            options.userInfo((String) config.get("username"), (String) config.get("password"));
        }
        if (config.get("token") != null) {
            options.token((String) config.get("token"));
        }
        // With noEcho set, this connection does not receive messages it publishes itself.
        if ((boolean) config.get("noEcho")) {
            options.noEcho();
        }
        // One Listener instance serves as both the error listener and the connection listener, and
        // it logs everything at WARNING level through Utils.log.
        if ((boolean) config.get("enableErrorListener")) {
            Listener listener = new Listener();
            options.errorListener(listener).connectionListener(listener);
        }
        try {
            // The SSL context is built inside the try, so a failure reading a keystore or finding
            // an algorithm becomes the module's Error just like a connection failure.
            if (config.get("secureSocket") != null) {
                options.sslContext(createSslContext((MapValue) config.get("secureSocket")));
            }
            Connection connection = Nats.connect(options.build());
            connectionObject.addNativeData(Utils.NATIVE_CONNECTION, connection);
            // The set starts empty, and a non-forceful Close is refused while it holds any
            // producer or listener.
            connectionObject.addNativeData(Utils.CONNECTED_CLIENTS, ConcurrentHashMap.newKeySet());
            return null;
        } catch (IOException | GeneralSecurityException e) {
            throw Utils.createNatsError("Error while setting up a connection: " + e.getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting the interruption to the module's
            // Error.
            Thread.currentThread().interrupt();
            throw Utils.createNatsError("Interrupted while setting up a connection.");
        }
    }

    /**
     * An SSLContext of the secureSocket's protocol, with the keys of its keyStore and the trusted
     * certificates of its trustStore; either may be nil.
     */
    private static SSLContext createSslContext(MapValue secureSocket) throws IOException, GeneralSecurityException {
        KeyManagerFactory keyManagers = null;
        MapValue keyStore = (MapValue) secureSocket.get("keyStore");
        // Without a keyStore, null key managers reach context.init, and SSLContext falls back to
        // its default key managers.
        if (keyStore != null) {
            keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(load(keyStore), ((String) keyStore.get("password")).toCharArray());
        }
        TrustManagerFactory trustManagers = null;
        MapValue trustStore = (MapValue) secureSocket.get("trustStore");
        // Without a trustStore, null trust managers make SSLContext fall back to the platform's
        // default trust.
        if (trustStore != null) {
            trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(load(trustStore));
        }
        // The protocol string is the SSLContext algorithm name, such as TLSv1.2.
        SSLContext context = SSLContext.getInstance((String) secureSocket.get("protocol"));
        // The null third argument lets the context pick its default SecureRandom.
        context.init(keyManagers == null ? null : keyManagers.getKeyManagers(),
                trustManagers == null ? null : trustManagers.getTrustManagers(), null);
        return context;
    }

    /**
     * Loads a keystore of the platform's default type from the file at path, unlocked with its
     * password. The try-with-resources closes the stream even when loading fails.
     */
    private static KeyStore load(MapValue store) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream file = new FileInputStream((String) store.get("path"))) {
            keyStore.load(file, ((String) store.get("password")).toCharArray());
        }
        return keyStore;
    }

    /**
     * Logs the connection's errors and events.
     */
    private static class Listener implements ErrorListener, ConnectionListener {
        @Override
        public void errorOccurred(Connection connection, String error) {
            Utils.log("NATS error: " + error, null);
        }

        @Override
        public void exceptionOccurred(Connection connection, Exception exception) {
            Utils.log("NATS exception", exception);
        }

        @Override
        public void slowConsumerDetected(Connection connection, Consumer consumer) {
            Utils.log("NATS slow consumer detected", null);
        }

        @Override
        public void connectionEvent(Connection connection, Events type) {
            // Connection events such as disconnects and reconnects are also logged at WARNING
            // level.
            Utils.log("NATS connection event: " + type, null);
        }
    }
}
