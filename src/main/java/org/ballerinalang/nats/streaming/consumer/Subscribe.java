/*
 * Subscribes every service that Attach stored, over the streaming connection that Connect kept on
 * the listener. The Subscriptions are collected under SUBSCRIPTIONS so that
 * detachFromNatsConnection can close them. Each handler wraps the library message in a
 * StreamingMessage that carries the raw message as native data for Ack, then passes it to
 * Utils.dispatch. The options method maps each config record to SubscriptionOptions, including the
 * start position.
 */
package org.ballerinalang.nats.streaming.consumer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import io.nats.streaming.MessageHandler;
import io.nats.streaming.StreamingConnection;
import io.nats.streaming.Subscription;
import io.nats.streaming.SubscriptionOptions;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Subscribes each attached service of a StreamingListener with every field of its config; each
 * message goes to the service's onMessage resource as a StreamingMessage.
 */
public class Subscribe {
    /** The library's message, kept in the StreamingMessage for ack. */
    public static final String NATIVE_MESSAGE = "streaming_message";

    @SuppressWarnings("unchecked")
    public static void subscribe(Strand strand, ObjectValue listener) {
        StreamingConnection connection = (StreamingConnection) listener.getNativeData(Utils.STREAMING_CONNECTION);
        List<Subscription> subscriptions = new ArrayList<>();
        // The list is stored before subscribing, so subscriptions made before a failing one are
        // still recorded and are closed on detach.
        listener.addNativeData(Utils.SUBSCRIPTIONS, subscriptions);
        for (Map.Entry<ObjectValue, Object> service
                : ((Map<ObjectValue, Object>) listener.getNativeData(Utils.SERVICES)).entrySet()) {
            MapValue config = (MapValue) service.getValue();
            // Each handler captures its own map entry, so every subscription dispatches to its own
            // service.
            MessageHandler handler = message -> {
                ObjectValue streamingMessage = Utils.createObject("StreamingMessage", message.getSubject(), true,
                        new ArrayValue(message.getData()), true);
                streamingMessage.addNativeData(NATIVE_MESSAGE, message);
                Utils.dispatch(service.getKey(), streamingMessage);
            };
            try {
                subscriptions.add(connection.subscribe((String) config.get("subject"),
                        (String) config.get("queueName"), handler, options(config)));
            } catch (IOException | TimeoutException e) {
                // A failure panics and ends the loop, so the services after it are not subscribed.
                throw Utils.createNatsError("Error while subscribing to " + config.get("subject") + ": "
                        + e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw Utils.createNatsError("Interrupted while subscribing.");
            }
        }
    }

    private static SubscriptionOptions options(MapValue config) {
        SubscriptionOptions.Builder options = new SubscriptionOptions.Builder()
                .durableName((String) config.get("durableName"))
                .maxInFlight((int) (long) config.get("maxInFlight"))
                .ackWait(Duration.ofSeconds((long) config.get("ackWaitInSeconds")))
                .subscriptionTimeout(Duration.ofSeconds((long) config.get("subscriptionTimeoutInSeconds")));
        // With manualAck set, the service acknowledges each StreamingMessage through Ack. Without
        // it the library acks, and Ack yields the module's Error.
        if ((boolean) config.get("manualAck")) {
            options.manualAcks();
        }
        // startPosition is either a string constant or a two-member tuple. Any other value leaves
        // the builder's default start.
        Object startPosition = config.get("startPosition");
        if ("LAST_RECEIVED".equals(startPosition)) {
            options.startWithLastReceived();
        } else if ("FIRST".equals(startPosition)) {
            options.deliverAllAvailable();
        } else if (startPosition instanceof ArrayValue) {
            ArrayValue tuple = (ArrayValue) startPosition;
            long value = (long) tuple.get(1);
            // A tuple such as [TIME_DELTA_START, 30] starts with messages from the last 30
            // seconds. A tuple of any other kind reads its value as a sequence number, so [x, 42]
            // starts at sequence 42.
            if ("TIME_DELTA_START".equals(tuple.get(0))) {
                options.startAtTimeDelta(Duration.ofSeconds(value));
            } else {
                options.startAtSequence(value);
            }
        }
        return options.build();
    }
}
