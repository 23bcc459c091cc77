/*
 * Tests the module's Listener by attaching generated services whose onMessage feeds a
 * BlockingQueue, publishing through a module Producer, and reading what arrives. Each test gets a
 * fresh connection and Producer in connect, and a subject unique to the instance. Each test ends
 * with a forceful close, needed because the Producer stays attached. listen bundles attach, start
 * and a flush so publishing can begin right after it returns.
 */
package ballerina.nats;

import static ballerina.nats.NatsHost.assertNatsError;
import static ballerina.nats.NatsHost.call;
import static ballerina.nats.NatsHost.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import example.NatsExample;
import io.nats.client.Dispatcher;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Services attached to a Listener get their subject's messages through onMessage.
 */
public class ListenerTest {
    private ObjectValue connection;
    private ObjectValue producer;
    /**
     * A random subject per instance keeps messages from other tests or runs on the shared server
     * out of these subscriptions.
     */
    private final String subject = NatsHost.subject();

    @Before
    public void connect() {
        connection = NatsHost.connect();
        producer = create("Producer", connection, true);
    }

    @After
    public void close() {
        call(connection, "close", true, true);
    }

    @Test
    public void aServiceGetsItsSubjectsMessagesInOrder() throws Exception {
        BlockingQueue<ObjectValue> received = NatsHost.queue();
        ObjectValue listener = listen(config(), received);
        // The first publish names a reply subject and the second omits it, so the two messages
        // show both results of getReplyTo.
        call(producer, "publish", subject, true, "first", true, "back", true);
        call(producer, "publish", subject, true, "second", true, null, false);
        // poll waits up to 5 seconds and returns null on timeout; the order is checked because one
        // subscription receives in publish order.
        ObjectValue message = received.poll(5, TimeUnit.SECONDS);
        assertEquals(subject, call(message, "getSubject"));
        assertEquals("first", NatsExample.text(message));
        assertEquals("back", call(message, "getReplyTo"));
        message = received.poll(5, TimeUnit.SECONDS);
        assertEquals("second", NatsExample.text(message));
        assertNull(call(message, "getReplyTo"));
        call(listener, "__stop");
    }

    @Test
    public void dispatchGoesOnAfterAServicePanics() throws Exception {
        BlockingQueue<ObjectValue> received = NatsHost.queue();
        // Built inline instead of through listen so this service's onMessage can throw on one
        // chosen message.
        ObjectValue listener = create("Listener", connection, true);
        call(listener, "__attach", NatsExample.service("Panicky", "SubscriptionConfig", config(), message -> {
            if (NatsExample.text(message).equals("boom")) {
                throw new IllegalStateException("boom");
            }
            received.add(message);
        }), true, null, false);
        call(listener, "__start");
        call(producer, "publish", subject, true, "boom", true, null, false);
        call(producer, "publish", subject, true, "after", true, null, false);
        // The exception must not end dispatch: the next message still arrives, and the boom
        // message never reached received.
        assertEquals("after", NatsHost.next(received));
    }

    @Test
    public void servicesOfOneQueueGroupGetEachMessageOnce() throws Exception {
        MapValue config = config();
        // Both listeners share queueName, so the server hands each message to only one of them,
        // while both write into the same received queue.
        config.put("queueName", "workers");
        BlockingQueue<ObjectValue> received = NatsHost.queue();
        listen(config, received);
        listen(config, received);
        for (int i = 0; i < 10; i++) {
            call(producer, "publish", subject, true, "m" + i, true, null, false);
        }
        Set<String> texts = new HashSet<>();
        // Ten distinct texts show every message arrived, and the final 500 ms poll checks that no
        // second copy is waiting.
        for (int i = 0; i < 10; i++) {
            texts.add(NatsHost.next(received));
        }
        assertEquals(10, texts.size());
        assertNull(received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void pendingLimitsAreSetOnTheSubscription() throws Exception {
        MapValue limits = NatsHost.record("PendingLimits");
        limits.put("maxMessages", 5L);
        limits.put("maxBytes", 1000L);
        MapValue config = config();
        config.put("pendingLimits", limits);
        ObjectValue listener = listen(config, NatsHost.queue());
        // The Listener keeps its native Dispatchers in a list under subscriptions; with one
        // attached service, the first entry belongs to that service.
        Dispatcher dispatcher = ((List<Dispatcher>) listener.getNativeData("subscriptions")).get(0);
        assertEquals(5L, dispatcher.getPendingMessageLimit());
        assertEquals(1000L, dispatcher.getPendingByteLimit());
    }

    @Test
    public void aServiceWithoutTheAnnotationIsRefused() {
        ObjectValue listener = create("Listener", connection, true);
        // A service with no annotation makes __attach return an Error mentioning the subscription
        // configuration, rather than throw.
        assertNatsError(call(listener, "__attach", NatsHost.service(null, null, NatsHost.queue()), true, null, false),
                "subscription configuration");
    }

    @Test
    public void afterStopNothingArrivesAndTheListenerIsDetached() throws Exception {
        BlockingQueue<ObjectValue> received = NatsHost.queue();
        ObjectValue listener = listen(config(), received);
        // __stop returns nil; afterwards a publish on the subject must not reach the queue within
        // 500 ms.
        assertNull(call(listener, "__stop"));
        call(producer, "publish", subject, true, "late", true, null, false);
        assertNull(received.poll(500, TimeUnit.MILLISECONDS));
        // With the Producer also closed nothing stays attached, so a non-forceful close must
        // return nil, showing the stopped Listener released the connection.
        call(producer, "close");
        assertNull(call(connection, "close", null, false));
    }

    private MapValue config() {
        MapValue config = NatsHost.record("SubscriptionConfigData");
        config.put("subject", subject);
        return config;
    }

    private ObjectValue listen(MapValue config, BlockingQueue<ObjectValue> received) throws Exception {
        ObjectValue listener = create("Listener", connection, true);
        // The service carries the SubscriptionConfig annotation with config, and nil from __attach
        // means it was accepted.
        assertNull(call(listener, "__attach", NatsHost.service("SubscriptionConfig", config, received), true, null,
                false));
        call(listener, "__start");
        ((io.nats.client.Connection) connection.getNativeData("nats_connection")).flush(java.time.Duration.ofSeconds(2));
        return listener;
    }
}
