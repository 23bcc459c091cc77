/*
 * Tests the module's StreamingProducer, StreamingListener and streaming messages against a
 * streaming server. The server is started once for the class on the NATS server at NatsHost.URL,
 * under a cluster ID unique to this run. Each test opens a module connection and a
 * StreamingProducer on it, then closes the connection forcefully. listen creates and starts a
 * listener whose annotated service feeds a queue; tests needing special handlers build their
 * service inline.
 */
package ballerina.nats;

import static ballerina.nats.NatsHost.assertNatsError;
import static ballerina.nats.NatsHost.call;
import static ballerina.nats.NatsHost.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import example.NatsExample;
import io.nats.client.Connection;
import io.nats.streaming.Message;
import io.nats.streaming.NatsStreaming;
import io.nats.streaming.Options;
import io.nats.streaming.StreamingConnection;
import io.nats.streaming.SubscriptionOptions;
import streamingserver.StreamingServer;

import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * StreamingProducer, StreamingListener and StreamingMessage against the
 * streaming server stand-in.
 */
public class StreamingTest {
    /**
     * A random cluster ID keeps this class's streaming server apart from any other on the same
     * NATS server.
     */
    private static final String CLUSTER = "cluster-" + UUID.randomUUID();
    private static StreamingServer server;
    private ObjectValue connection;
    private ObjectValue producer;
    private final String subject = NatsHost.subject();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is given the NATS URL and cluster ID that every producer and listener below
        // uses.
        server = StreamingServer.start(NatsHost.URL, CLUSTER);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void connect() {
        connection = NatsHost.connect();
        // Arguments are value/flag pairs: the connection, a client ID left out, the cluster ID,
        // and a StreamingConfig left out.
        producer = create("StreamingProducer", connection, true, null, false, CLUSTER, true, null, false);
    }

    @After
    public void close() {
        call(connection, "close", true, true);
    }

    @Test
    public void publishReturnsTheAckedGuid() throws Exception {
        MapValue json = new MapValueImpl<>(new BMapType(BTypes.typeJSON));
        json.put("n", 1L);
        // publish returns the GUID the server acknowledged; two publishes must give two different,
        // non-empty GUIDs.
        String first = (String) call(producer, "publish", subject, true, "hello", true);
        String second = (String) call(producer, "publish", subject, true, json, true);
        assertFalse(first.isEmpty() || first.equals(second));

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // A plain streaming client reuses the module's native NATS connection with its own random
        // client ID. It replays the channel from the start, so both messages are seen even though
        // it subscribes after publishing.
        StreamingConnection plain = NatsStreaming.connect(CLUSTER, "plain-" + UUID.randomUUID(),
                new Options.Builder().natsConn((Connection) connection.getNativeData("nats_connection")).build());
        plain.subscribe(subject, (Message message) -> received.add(new String(message.getData(),
                StandardCharsets.UTF_8)), new SubscriptionOptions.Builder().deliverAllAvailable().build());
        assertEquals("hello", received.poll(5, TimeUnit.SECONDS));
        // The JSON map arrives as compact JSON text.
        assertEquals("{\"n\":1}", received.poll(5, TimeUnit.SECONDS));
        plain.close();
    }

    @Test
    public void aClusterNobodyServesIsTheModulesError() {
        MapValue config = NatsHost.record("StreamingConfig");
        // A 1-second timeout keeps the failed attempt short; creating the producer throws the
        // ErrorValue instead of returning it.
        config.put("connectionTimeoutInSeconds", 1L);
        try {
            create("StreamingProducer", connection, true, null, false, "no-such-cluster", true, config, true);
            fail("connected to no-such-cluster");
        } catch (ErrorValue e) {
            assertNatsError(e, "streaming server");
        }
    }

    @Test
    public void aClosedProducerIsDetachedAndRefusesToPublish() {
        assertNull(call(producer, "close"));
        // After close, publish returns an Error carrying the streaming client's closed message,
        // and the connection then closes without force.
        assertNatsError(call(producer, "publish", subject, true, "late", true), "NATS Streaming Client has been closed.");
        assertNull(call(connection, "close", null, false));
    }

    @Test
    public void aListenerGetsWhatIsPublishedAfterItStarts() throws Exception {
        // Published before the listener exists; with the default start position NEW_ONLY, checked
        // in ModuleTest, it must not be delivered.
        call(producer, "publish", subject, true, "before", true);
        BlockingQueue<ObjectValue> received = NatsHost.queue();
        ObjectValue listener = listen(config(), null, received);
        call(producer, "publish", subject, true, "after", true);
        ObjectValue message = received.poll(5, TimeUnit.SECONDS);
        assertEquals(subject, call(message, "getSubject"));
        assertEquals("after", NatsExample.text(message));
        // Without manualAck the subscription acknowledges by itself, so an explicit ack returns an
        // Error mentioning auto-ack.
        assertNatsError(call(message, "ack"), "auto-ack");
        assertNull(call(listener, "__stop"));
        call(producer, "close");
        assertNull(call(connection, "close", null, false));
    }

    @Test
    public void startPositionsPickTheFirstMessage() throws Exception {
        for (String text : new String[]{"one", "two", "three"}) {
            call(producer, "publish", subject, true, text, true);
        }
        // Each start position is paired with the first of the three published messages it must
        // deliver. FIRST gives one, sequence 2 gives two, LAST_RECEIVED gives three, and a time
        // delta of 60 covers all three, so it gives one.
        Object[][] cases = {{"FIRST", "one"}, {tuple("SEQUENCE_NUMBER", 2L), "two"}, {"LAST_RECEIVED", "three"},
                {tuple("TIME_DELTA_START", 60L), "one"}};
        for (Object[] start : cases) {
            MapValue config = config();
            config.put("startPosition", start[0]);
            BlockingQueue<ObjectValue> received = NatsHost.queue();
            ObjectValue listener = listen(config, null, received);
            // The start value labels a failing case; only the first delivery is checked, and close
            // ends each listener before the next case.
            assertEquals(String.valueOf(start[0]), start[1], NatsHost.next(received));
            call(listener, "close");
        }
    }

    @Test
    public void whatIsNotAckedComesAgainAfterTheAckWait() throws Exception {
        MapValue config = config();
        // manualAck with a 1-second ack wait lets the server resend any message not acknowledged
        // within a second.
        config.put("manualAck", true);
        config.put("ackWaitInSeconds", 1L);
        List<String> received = new ArrayList<>();
        ObjectValue listener = create("StreamingListener", connection, true, null, false, CLUSTER, true, null, false);
        call(listener, "__attach", NatsExample.service("Acker", "StreamingSubscriptionConfig", config, message -> {
            String text = NatsExample.text(message);
            // received is written on the delivery thread and read by the test thread, so both
            // sides lock it.
            synchronized (received) {
                received.add(text);
            }
            if (text.equals("acked")) {
                assertNull(call(message, "ack"));
            }
        }), true, null, false);
        call(listener, "__start");
        call(producer, "publish", subject, true, "acked", true);
        call(producer, "publish", subject, true, "unacked", true);
        // 2.6 seconds spans the first delivery and at least two 1-second ack waits, so unacked
        // should appear at least twice. acked, acknowledged on arrival, should appear once.
        Thread.sleep(2600);
        call(listener, "__stop");
        synchronized (received) {
            assertEquals(received.toString(), 1, received.stream().filter("acked"::equals).count());
            assertTrue(received.toString(), received.stream().filter("unacked"::equals).count() >= 2);
        }
    }

    @Test
    public void listenersOfOneQueueGroupGetEachMessageOnce() throws Exception {
        MapValue config = config();
        config.put("queueName", "workers");
        BlockingQueue<ObjectValue> received = NatsHost.queue();
        // Both listeners join the workers queue group, so each of the six messages should reach
        // only one of them.
        listen(config, null, received);
        listen(config, null, received);
        for (int i = 0; i < 6; i++) {
            call(producer, "publish", subject, true, "m" + i, true);
        }
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            texts.add(NatsHost.next(received));
        }
        // Six distinct texts show all messages arrived, and the 500 ms poll shows no copy went to
        // the other member as well.
        assertEquals(6, texts.size());
        assertNull(received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aDurableSubscriptionGoesOnAfterItsLastAckedMessage() throws Exception {
        MapValue config = config();
        // A durable name with a fixed client ID lets the server keep the subscription's position
        // after the listener closes.
        config.put("durableName", "keeper");
        String clientId = "durable-" + UUID.randomUUID();
        BlockingQueue<ObjectValue> received = NatsHost.queue();
        ObjectValue listener = listen(config, clientId, received);
        call(producer, "publish", subject, true, "d1", true);
        assertEquals("d1", NatsHost.next(received));
        call(listener, "close");
        // d2 is published while no listener runs; NEW_ONLY alone would skip it, so receiving it
        // proves the durable subscription resumed after d1.
        call(producer, "publish", subject, true, "d2", true);
        listen(config, clientId, received);
        assertEquals("d2", NatsHost.next(received));
    }

    @Test
    public void aServiceWithoutTheAnnotationPanics() {
        ObjectValue listener = create("StreamingListener", connection, true, null, false, CLUSTER, true, null, false);
        try {
            // Unlike the plain Listener, which returns the Error, a StreamingListener's __attach
            // throws it as an ErrorValue.
            call(listener, "__attach", NatsHost.service(null, null, NatsHost.queue()), true, null, false);
            fail("attached a service without its annotation");
        } catch (ErrorValue e) {
            assertNatsError(e, "streaming subscription configuration");
        }
    }

    private MapValue config() {
        MapValue config = NatsHost.record("StreamingSubscriptionConfigData");
        config.put("subject", subject);
        return config;
    }

    private static ArrayValue tuple(String tag, long value) {
        // Builds a Ballerina string and int tuple, the form a start position takes when it carries
        // a value.
        return new ArrayValue(new BTupleType(List.of(BTypes.typeString, BTypes.typeInt), null, 0), new Object[]{tag, value});
    }

    /**
     * A null clientId is passed as not given, and a given one lets the durable test reuse a single
     * ID across two listeners.
     */
    private ObjectValue listen(MapValue config, String clientId, BlockingQueue<ObjectValue> received) {
        ObjectValue listener = create("StreamingListener", connection, true, clientId, clientId != null, CLUSTER, true,
                null, false);
        call(listener, "__attach", NatsHost.service("StreamingSubscriptionConfig", config, received), true, null, false);
        // Asserting that __start returns nil makes a failed start show here rather than as a
        // missing message later.
        assertNull(call(listener, "__start"));
        return listener;
    }
}
