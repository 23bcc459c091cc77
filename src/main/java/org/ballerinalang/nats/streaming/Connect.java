package org.ballerinalang.nats.streaming;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import io.nats.client.Connection;
import io.nats.streaming.NatsStreaming;
import io.nats.streaming.Options;
import io.nats.streaming.StreamingConnection;
import io.nats.streaming.Subscription;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * The streaming connection of a StreamingProducer or StreamingListener, over the NATS connection
 * of its Connection.
 */
public class Connect {

    /**
     * Connects with the cluster id, the client id (a unique one when nil) and the StreamingConfig
     * (the library's defaults when nil), keeps the streaming connection in the owner's native
     * data and attaches the owner to the Connection. A failure panics with the module's Error.
     */
    public static void createStreamingConnection(ObjectValue owner, ObjectValue connection, String clusterId,
            Object clientId, Object streamingConfig) {
        String id = clientId == null ? UUID.randomUUID().toString() : (String) clientId;
        Options.Builder options = new Options.Builder()
                .natsConn((Connection) connection.getNativeData(Utils.NATIVE_CONNECTION));
        if (streamingConfig != null) {
            MapValue config = (MapValue) streamingConfig;
            options.pubAckWait(Duration.ofSeconds((long) config.get("ackTimeoutInSeconds")))
                    .connectWait(Duration.ofSeconds((long) config.get("connectionTimeoutInSeconds")))
                    .maxPubAcksInFlight((int) (long) config.get("maxPubAcksInFlight"))
                    .discoverPrefix((String) config.get("discoverPrefix"));
        }
        try {
            owner.addNativeData(Utils.STREAMING_CONNECTION, NatsStreaming.connect(clusterId, id, options.build()));
        } catch (IOException e) {
            throw Utils.createNatsError("Error while connecting to the streaming server: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw Utils.createNatsError("Interrupted while connecting to the streaming server.");
        }
        Utils.getClients(connection).add(owner);
    }

    /**
     * Closes the owner's subscriptions (a durable one keeps its place) and its streaming
     * connection, and detaches the owner from the Connection.
     */
    @SuppressWarnings("unchecked")
    public static Object detachFromNatsConnection(ObjectValue owner, ObjectValue connection) {
        Utils.getClients(connection).remove(owner);
        try {
            List<Subscription> subscriptions = (List<Subscription>) owner.getNativeData(Utils.SUBSCRIPTIONS);
            if (subscriptions != null) {
                for (Subscription subscription : subscriptions) {
                    subscription.close();
                }
                subscriptions.clear();
            }
            StreamingConnection streamingConnection =
                    (StreamingConnection) owner.getNativeData(Utils.STREAMING_CONNECTION);
            if (streamingConnection != null) {
                streamingConnection.close();
            }
            return null;
        } catch (IOException | TimeoutException | IllegalStateException e) {
            return Utils.createNatsError("Error while closing the streaming connection: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Utils.createNatsError("Interrupted while closing the streaming connection.");
        }
    }
}
