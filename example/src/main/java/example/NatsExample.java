/*
 * Runs the nats module's init, then builds a Connection, a Producer, a Listener and their
 * streaming counterparts by name and drives them end to end. main publishes each text and receives
 * it through a printing service, then sends one request that a second service answers on subject +
 * ".request". Latches counting one per text let main wait for deliveries before it stops the
 * listeners and closes everything. Every create and call passes each value followed by a flag
 * telling whether it was supplied, with null, false marking a defaulted argument.
 */
package example;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import ballerina.nats.___init;

import org.ballerinalang.jvm.AnnotationUtils;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Plays the host: inits the module, makes its objects by name through the value creator it
 * registers, and defines services whose onMessage prints what arrives. Arguments: the NATS url,
 * the subject, then the message texts.
 */
public class NatsExample {

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "nats://localhost:4222";
        String subject = args.length > 1 ? args[1] : "example.subject";
        // For the arguments "u s a b", texts is [a, b] and each latch starts at 2; with two or
        // fewer arguments the single default text is used.
        List<String> texts = args.length > 2 ? Arrays.asList(args).subList(2, args.length) : List.of("Hello NATS");
        initModule();

        // url is supplied (true), and the second parameter is left defaulted with null, false.
        ObjectValue connection = create("Connection", url, true, null, false);
        ObjectValue producer = create("Producer", connection, true);
        // Only Printer counts down, so the request sent on subject + ".request" adds nothing to
        // this count.
        CountDownLatch received = new CountDownLatch(texts.size());
        ObjectValue listener = create("Listener", connection, true);
        call(listener, "__attach", service("Printer", "SubscriptionConfig", config("SubscriptionConfigData",
                subject), message -> {
                    System.out.println("Listener received on " + call(message, "getSubject") + ": " + text(message));
                    received.countDown();
                }), true, null, false);
        // Replies go to the incoming message's replyTo with a "Re: " prefix, which is how the
        // request below gets its answer.
        call(listener, "__attach", service("Responder", "SubscriptionConfig", config("SubscriptionConfigData",
                subject + ".request"), message -> call(producer, "publish", call(message, "getReplyTo"), true,
                "Re: " + text(message), true, null, false)), true, null, false);
        call(listener, "__start");
        for (String text : texts) {
            System.out.println("Producer.publish(" + text + "): " + call(producer, "publish", subject, true, text, true,
                    null, false));
        }
        // The 5000L timeout is flagged as supplied; the result is printed as text only when it is
        // an ObjectValue, otherwise as returned.
        Object reply = call(producer, "request", subject + ".request", true, "ping", true, 5000L, true);
        System.out.println("Producer.request reply: " + (reply instanceof ObjectValue ? text((ObjectValue) reply) : reply));
        // The boolean from await is ignored, so after five seconds main moves on even if some
        // texts never arrived.
        received.await(5, TimeUnit.SECONDS);

        ObjectValue streamingProducer = create("StreamingProducer", connection, true, null, false, "test-cluster",
                true, null, false);
        ObjectValue streamingListener = create("StreamingListener", connection, true, null, false, "test-cluster",
                true, null, false);
        CountDownLatch streamed = new CountDownLatch(texts.size());
        MapValue streamingConfig = config("StreamingSubscriptionConfigData", subject);
        // With manualAck set, the handler below acknowledges each message itself and prints ack's
        // result.
        streamingConfig.put("manualAck", true);
        call(streamingListener, "__attach", service("StreamingPrinter", "StreamingSubscriptionConfig",
                streamingConfig, message -> {
                    System.out.println("StreamingListener received on " + call(message, "getSubject") + ": "
                            + text(message) + ", ack: " + call(message, "ack"));
                    streamed.countDown();
                }), true, null, false);
        call(streamingListener, "__start");
        for (String text : texts) {
            System.out.println("StreamingProducer.publish(" + text + "): GUID "
                    + call(streamingProducer, "publish", subject, true, text, true));
        }
        streamed.await(5, TimeUnit.SECONDS);

        // Listeners stop first and the connection closes last, since every object here was created
        // from that connection.
        System.out.println("Listener.__stop: " + call(listener, "__stop"));
        System.out.println("StreamingListener.__stop: " + call(streamingListener, "__stop"));
        System.out.println("Producer.close: " + call(producer, "close"));
        System.out.println("StreamingProducer.close: " + call(streamingProducer, "close"));
        System.out.println("Connection.close: " + call(connection, "close", null, false));
    }

    /**
     * Runs the module's init as its main does: on a strand of a scheduler, failing on a panic.
     */
    public static void initModule() {
        Scheduler scheduler = new Scheduler(false);
        // The function is scheduled with a one-slot argument array and typeAny as its return type.
        FutureValue future = scheduler.scheduleFunction(new Object[1], new FPValue<>(___init::$lambda$$moduleInit$,
                null), null, BTypes.typeAny);
        // Frame storage is given to the strand before start, so a yielding method has room to push
        // its frame.
        future.strand.frames = new Object[100];
        scheduler.start();
        // panic is read only after start returns, and a failed init is rethrown with the panic as
        // cause.
        if (future.panic != null) {
            throw new IllegalStateException("module init failed", future.panic);
        }
    }

    public static ValueCreator module() {
        return ValueCreator.getValueCreator("ballerina", "nats", "");
    }

    public static ObjectValue create(String name, Object... args) {
        // Each object is created with its own new Scheduler.
        return module().createObjectValue(name, new Scheduler(false), null, null, args);
    }

    public static Object call(ObjectValue object, String method, Object... args) {
        // Every call runs on a fresh Strand, so no frames or resume state carry over between
        // calls.
        return object.call(new Strand(new Scheduler(false)), method, args);
    }

    /**
     * A subscription config record of the module with its subject.
     */
    public static MapValue config(String record, String subject) {
        MapValue config = module().createRecordValue(record);
        config.put("subject", subject);
        return config;
    }

    public static String text(ObjectValue message) {
        // getData's byte array is decoded as UTF-8.
        return new String(((ArrayValue) call(message, "getData")).getBytes(), StandardCharsets.UTF_8);
    }

    /**
     * A service whose type carries the annotation ballerina/nats:annotation with the config, set
     * as a host module's init sets it; its onMessage resource hands the message to onMessage.
     */
    public static ObjectValue service(String name, String annotation, MapValue config, Consumer<ObjectValue> onMessage) {
        // The type is placed in package example/app with flags 0.
        BObjectType type = new BObjectType(name, new BPackage("example", "app", ""), 0);
        if (annotation != null) {
            MapValue annotations = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            MapValue serviceAnnotations = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            // The config is keyed as "ballerina/nats:" plus the annotation name, inside a map
            // keyed by the service name.
            serviceAnnotations.put("ballerina/nats:" + annotation, config);
            annotations.put(name, serviceAnnotations);
            AnnotationUtils.processAnnotations(annotations, type);
        }
        // The returned object ignores the method name: any call hands args[0] to onMessage as the
        // message and returns nil, get always returns null and set drops the value.
        return new AbstractObjectValue(type) {
            @Override
            public Object call(Strand strand, String method, Object... args) {
                onMessage.accept((ObjectValue) args[0]);
                return null;
            }

            @Override
            public Object get(String field) {
                return null;
            }

            @Override
            public void set(String field, Object value) {
            }
        };
    }
}
