/*
 * Tests the module's Producer against the server at NatsHost.URL, with a plain jnats client as the
 * other end. That client subscribes to see exactly which bytes publish sent, and answers requests
 * through a Dispatcher. Each test opens a fresh plain client, module connection and Producer.
 * Afterwards it closes the connection forcefully, because the Producer stays attached.
 */
package ballerina.nats;

import static ballerina.nats.NatsHost.assertNatsError;
import static ballerina.nats.NatsHost.call;
import static ballerina.nats.NatsHost.create;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;

import example.NatsExample;
import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Message;
import io.nats.client.Nats;
import io.nats.client.Subscription;

import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.DecimalValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.XMLValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Publish, request and close a Producer, and read the Message of a reply.
 */
public class ProducerTest {
    private Connection plain;
    private ObjectValue connection;
    private ObjectValue producer;
    private final String subject = NatsHost.subject();

    @Before
    public void connect() throws Exception {
        plain = Nats.connect(NatsHost.URL);
        connection = NatsHost.connect();
        producer = create("Producer", connection, true);
    }

    @After
    public void close() throws Exception {
        call(connection, "close", true, true);
        plain.close();
    }

    @Test
    public void publishSendsEveryTypeOfDataAsItsBytes() throws Exception {
        // A JSON map built from the JSON map type, and a record of the anonymous type holding it,
        // cover structured data.
        MapValue json = new MapValueImpl<>(new BMapType(BTypes.typeJSON));
        json.put("name", "nats");
        json.put("port", 4222L);
        MapValue record = NatsHost.record("$anonType$1");
        record.put("ok", true);
        record.put("list", json);
        // Each pair holds a value and the exact UTF-8 text expected on the wire. Ints and floats
        // appear in decimal form, and the decimal keeps its scale as 12.50. XML appears as its
        // markup, and JSON maps and records as compact JSON in the key order shown.
        Object[][] cases = {{"text", "text"}, {42L, "42"}, {1.5, "1.5"}, {new DecimalValue("12.50"), "12.50"},
                {true, "true"}, {new XMLValue("<a>x</a>"), "<a>x</a>"}, {json, "{\"name\":\"nats\",\"port\":4222}"},
                {record, "{\"ok\":true,\"list\":{\"name\":\"nats\",\"port\":4222}}"}};
        Subscription subscription = subscribe();
        // One subscription serves all cases; each publish is checked before the next is sent, so
        // each received message belongs to its case.
        for (Object[] data : cases) {
            assertNull(call(producer, "publish", subject, true, data[0], true, null, false));
            assertEquals(data[1], text(subscription.nextMessage(Duration.ofSeconds(5))));
        }
        // A byte array is sent unchanged; 255 is not valid UTF-8, so the check compares bytes, not
        // text.
        byte[] bytes = {0, 1, (byte) 255};
        assertNull(call(producer, "publish", subject, true, new ArrayValue(bytes), true, null, false));
        assertArrayEquals(bytes, subscription.nextMessage(Duration.ofSeconds(5)).getData());
    }

    @Test
    public void aRecordThatIsNotJsonIsAConversionError() {
        MapValue record = NatsHost.record("$anonType$1");
        // The XML field cannot become JSON, so publish returns a data conversion Error instead of
        // sending.
        record.put("doc", new XMLValue("<a/>"));
        assertNatsError(call(producer, "publish", subject, true, record, true, null, false),
                "Error in data conversion");
    }

    @Test
    public void publishSendsTheReplySubjectOrTheReplyServicesInbox() throws Exception {
        Subscription subscription = subscribe();
        // A string reply target is passed through as the message's reply-to subject.
        assertNull(call(producer, "publish", subject, true, "ask", true, "answers", true));
        assertEquals("answers", subscription.nextMessage(Duration.ofSeconds(5)).getReplyTo());

        // With a service as the reply target, respond's pong goes to the reply-to the Producer set
        // and reaches the service's onMessage.
        respond("pong");
        BlockingQueue<ObjectValue> replies = NatsHost.queue();
        assertNull(call(producer, "publish", subject, true, "ping", true, NatsHost.service(null, null, replies), true));
        assertEquals("pong", NatsHost.next(replies));
    }

    @Test
    public void requestReturnsTheReplyAsAMessage() throws Exception {
        respond("pong");
        // request's timeout is in milliseconds, as the 300 ms timing check below shows, and the
        // reply comes back as a Message object.
        ObjectValue reply = (ObjectValue) call(producer, "request", subject, true, "ping", true, 5000L, true);
        assertEquals("pong", NatsExample.text(reply));
        // The reply's subject starts with the default inboxPrefix _INBOX., and the reply has no
        // reply-to of its own.
        assertTrue((String) call(reply, "getSubject"), ((String) call(reply, "getSubject")).startsWith("_INBOX."));
        assertNull(call(reply, "getReplyTo"));
    }

    @Test
    public void aRequestNobodyAnswersIsAnErrorAfterItsDuration() {
        long start = System.nanoTime();
        // Nobody answers on subject, so the call returns a No reply Error only after the timeout;
        // 300_000_000 ns is 300 ms.
        assertNatsError(call(producer, "request", subject, true, "ping", true, 300L, true), "No reply");
        assertTrue(System.nanoTime() - start >= 300_000_000L);
    }

    @Test
    public void aClosedProducerIsDetachedAndRefusesToPublish() {
        // After close returns nil, publish and request both return an Error mentioning closed, and
        // the connection closes without force because the Producer is detached.
        assertNull(call(producer, "close"));
        assertNatsError(call(producer, "publish", subject, true, "late", true, null, false), "closed");
        assertNatsError(call(producer, "request", subject, true, "late", true, null, false), "closed");
        assertNull(call(connection, "close", null, false));
    }

    private Subscription subscribe() throws Exception {
        Subscription subscription = plain.subscribe(subject);
        // flush makes sure the server has the subscription before any publish in the test.
        plain.flush(Duration.ofSeconds(2));
        return subscription;
    }

    private void respond(String answer) throws Exception {
        // The responder answers every message on subject with answer, sent to that message's
        // reply-to subject.
        Dispatcher responder = plain.createDispatcher(
                message -> plain.publish(message.getReplyTo(), answer.getBytes(StandardCharsets.UTF_8)));
        responder.subscribe(subject);
        plain.flush(Duration.ofSeconds(2));
    }

    private static String text(Message message) {
        return new String(message.getData(), StandardCharsets.UTF_8);
    }
}
