// Stand-in for a NATS Streaming server, written for this project's tests and example.
// Memory only: channels, messages, clients and subscriptions live in this process and are
// lost when it stops. It talks to a plain NATS server as an ordinary jnats client and answers
// the NATS Streaming protocol with the client library's own protobuf messages.
package streamingserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Message;
import io.nats.client.NUID;
import io.nats.client.Nats;
import io.nats.client.Options;
import io.nats.streaming.protobuf.Ack;
import io.nats.streaming.protobuf.CloseRequest;
import io.nats.streaming.protobuf.CloseResponse;
import io.nats.streaming.protobuf.ConnectRequest;
import io.nats.streaming.protobuf.ConnectResponse;
import io.nats.streaming.protobuf.MsgProto;
import io.nats.streaming.protobuf.Ping;
import io.nats.streaming.protobuf.PingResponse;
import io.nats.streaming.protobuf.PubAck;
import io.nats.streaming.protobuf.PubMsg;
import io.nats.streaming.protobuf.SubscriptionRequest;
import io.nats.streaming.protobuf.SubscriptionResponse;
import io.nats.streaming.protobuf.UnsubscribeRequest;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StreamingServer {

    private static final String PFX = "stan: ";

    /** A connected streaming client. */
    private static final class Client {
        final String id;
        final ByteString connId;

        Client(String id, ByteString connId) {
            this.id = id;
            this.connId = connId;
        }
    }

    /** A channel: the stored messages of one subject (sequence n is at index n-1). */
    private static final class Channel {
        final List<MsgProto> msgs = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        final Map<String, Group> named = new HashMap<>(); // durables and queue groups
    }

    /**
     * The delivery position shared by the members of a subscription: one member for a plain
     * or durable subscription, several for a queue group. A durable survives without members.
     */
    private static final class Group {
        final String id = NUID.nextGlobal();
        final Channel ch;
        final String key; // key in ch.named, or null
        final boolean durable;
        final List<Sub> members = new ArrayList<>();
        final TreeSet<Long> redeliver = new TreeSet<>(); // unacked messages of members that left
        long next; // next sequence to send
        int rr; // round robin position among members

        Group(Channel ch, String key, boolean durable, long next) {
            this.ch = ch;
            this.key = key;
            this.durable = durable;
            this.next = next;
        }
    }

    /** One client subscription (a member of a group). */
    private static final class Sub {
        final Group g;
        final String clientId;
        final String inbox;
        final String ackInbox;
        final int maxInFlight;
        final long ackWaitMs;
        final TreeMap<Long, Long> unacked = new TreeMap<>(); // sequence -> redelivery deadline (ms)

        Sub(Group g, String clientId, String inbox, String ackInbox, int maxInFlight, long ackWaitMs) {
            this.g = g;
            this.clientId = clientId;
            this.inbox = inbox;
            this.ackInbox = ackInbox;
            this.maxInFlight = maxInFlight;
            this.ackWaitMs = ackWaitMs;
        }
    }

    private final Connection nc;
    private final Dispatcher dispatcher;
    private final ScheduledExecutorService timer;
    private final String prefix = "_STAN.standin." + NUID.nextGlobal();
    private final String pubPrefix = prefix + ".pub";
    private final String subRequests = prefix + ".sub";
    private final String unsubRequests = prefix + ".unsub";
    private final String subCloseRequests = prefix + ".subclose";
    private final String closeRequests = prefix + ".close";
    private final String pingRequests = prefix + ".ping";
    private final String ackPrefix = prefix + ".ack";

    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, Channel> channels = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>(); // by group id
    private final Map<String, Sub> subs = new HashMap<>(); // by ack inbox
    private boolean closed;

    private StreamingServer(Connection nc, String clusterId) throws Exception {
        this.nc = nc;
        // One dispatcher, so one thread handles everything in the order NATS delivered it.
        this.dispatcher = nc.createDispatcher(msg -> { });
        dispatcher.setPendingLimits(-1, -1);
        dispatcher.subscribe("_STAN.discover." + clusterId, guard(this::onConnect));
        dispatcher.subscribe(pubPrefix + ".>", guard(this::onPublish));
        dispatcher.subscribe(subRequests, guard(this::onSubscribe));
        dispatcher.subscribe(unsubRequests, guard(m -> onUnsubscribe(m, false)));
        dispatcher.subscribe(subCloseRequests, guard(m -> onUnsubscribe(m, true)));
        dispatcher.subscribe(closeRequests, guard(this::onClose));
        dispatcher.subscribe(pingRequests, guard(this::onPing));
        dispatcher.subscribe(ackPrefix + ".>", guard(this::onAck));
        nc.flush(Duration.ofSeconds(5)); // subscriptions are in place when start() returns
        this.timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stan-standin-redelivery");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(this::redeliverExpired, 100, 100, TimeUnit.MILLISECONDS);
    }

    public static StreamingServer start(String natsUrl, String clusterId) throws Exception {
        Options opts = new Options.Builder().server(natsUrl).maxReconnects(-1)
                .connectionName("stan-standin-" + clusterId).build();
        Connection nc = Nats.connect(opts);
        try {
            return new StreamingServer(nc, clusterId);
        } catch (Exception e) {
            nc.close();
            throw e;
        }
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        timer.shutdownNow();
        try {
            nc.closeDispatcher(dispatcher);
            nc.close();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException ignore) {
            // already closed
        }
    }

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "nats://localhost:4222";
        String clusterId = args.length > 1 ? args[1] : "test-cluster";
        StreamingServer server = start(url, clusterId);
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("NATS Streaming stand-in listening on " + url + ", cluster id " + clusterId);
        Thread.currentThread().join();
    }

    // ---- protocol handlers ----

    private interface Handler {
        void handle(Message m) throws InvalidProtocolBufferException;
    }

    private io.nats.client.MessageHandler guard(Handler h) {
        return m -> {
            try {
                h.handle(m);
            } catch (InvalidProtocolBufferException e) {
                System.err.println("stan stand-in: bad request on " + m.getSubject() + ": " + e);
            }
        };
    }

    private void reply(Message m, com.google.protobuf.MessageLite resp) {
        if (m.getReplyTo() != null && !m.getReplyTo().isEmpty()) {
            nc.publish(m.getReplyTo(), resp.toByteArray());
        }
    }

    private void onConnect(Message m) throws InvalidProtocolBufferException {
        ConnectRequest req = ConnectRequest.parseFrom(m.getData());
        if (req.getClientID().isEmpty() || req.getHeartbeatInbox().isEmpty()) {
            reply(m, ConnectResponse.newBuilder().setError(PFX + "invalid connection request").build());
            return;
        }
        synchronized (this) {
            // A client ID that is already taken is always refused here. The NATS Streaming server
            // first checks whether the registered client still answers, and replaces it if it does
            // not.
            if (clients.containsKey(req.getClientID())) {
                reply(m, ConnectResponse.newBuilder().setError(PFX + "clientID already registered").build());
            } else {
                register(m, req);
            }
        }
    }

    private void register(Message m, ConnectRequest req) {
        clients.put(req.getClientID(), new Client(req.getClientID(), req.getConnID()));
        // The client pings only if protocol >= 1 and pingInterval != 0 (negative means millis).
        reply(m, ConnectResponse.newBuilder()
                .setPubPrefix(pubPrefix)
                .setSubRequests(subRequests)
                .setUnsubRequests(unsubRequests)
                .setSubCloseRequests(subCloseRequests)
                .setCloseRequests(closeRequests)
                .setPingRequests(pingRequests)
                .setPingInterval(req.getPingInterval() != 0 ? req.getPingInterval() : 5)
                .setPingMaxOut(req.getPingMaxOut() > 0 ? req.getPingMaxOut() : 3)
                .setProtocol(1)
                .build());
    }

    private synchronized void onPing(Message m) throws InvalidProtocolBufferException {
        Ping ping = Ping.parseFrom(m.getData());
        for (Client c : clients.values()) {
            if (c.connId.equals(ping.getConnID())) {
                reply(m, PingResponse.getDefaultInstance());
                return;
            }
        }
        reply(m, PingResponse.newBuilder()
                .setError(PFX + "client has been replaced or is no longer registered").build());
    }

    private synchronized void onPublish(Message m) throws InvalidProtocolBufferException {
        PubMsg pm = PubMsg.parseFrom(m.getData());
        PubAck.Builder ack = PubAck.newBuilder().setGuid(pm.getGuid());
        if (!clients.containsKey(pm.getClientID())) {
            reply(m, ack.setError(PFX + "unknown clientID").build());
            return;
        }
        // Channels and their stored messages grow without bound here, whereas the NATS Streaming
        // server enforces channel, message and byte limits and removes the oldest messages once a
        // channel is over them.
        Channel ch = channels.computeIfAbsent(pm.getSubject(), s -> new Channel());
        ch.msgs.add(MsgProto.newBuilder()
                .setSequence(ch.msgs.size() + 1)
                .setSubject(pm.getSubject())
                .setData(pm.getData())
                .setTimestamp(nowNanos())
                .build());
        reply(m, ack.build());
        for (Group g : ch.groups) {
            pump(g);
        }
    }

    private synchronized void onSubscribe(Message m) throws InvalidProtocolBufferException {
        SubscriptionRequest r = SubscriptionRequest.parseFrom(m.getData());
        String error = null;
        boolean queue = !r.getQGroup().isEmpty();
        boolean durable = !r.getDurableName().isEmpty();
        if (!clients.containsKey(r.getClientID())) {
            error = "unknown clientID";
        } else if (r.getInbox().isEmpty() || r.getMaxInFlight() < 1) {
            error = "invalid subscription request";
        } else if (r.getAckWaitInSecs() < 1) {
            error = "invalid ack wait time, should be >= 1s";
        }
        if (error != null) {
            reply(m, SubscriptionResponse.newBuilder().setError(PFX + error).build());
            return;
        }
        // Any subject, wildcards included, becomes a channel here, while the NATS Streaming server
        // rejects wildcard channel names.
        Channel ch = channels.computeIfAbsent(r.getSubject(), s -> new Channel());
        String key = null;
        if (queue) {
            key = durable ? "dq|" + r.getDurableName() + ":" + r.getQGroup() : "q|" + r.getQGroup();
        } else if (durable) {
            key = "d|" + r.getClientID() + "|" + r.getDurableName();
        }
        Group g = key == null ? null : ch.named.get(key);
        if (g != null && !queue && !g.members.isEmpty()) {
            reply(m, SubscriptionResponse.newBuilder().setError(PFX + "duplicate durable registration").build());
            return;
        }
        if (g == null) { // a new position: honour the start position
            long last = ch.msgs.size();
            long next;
            switch (r.getStartPosition()) {
                case LastReceived:
                    next = Math.max(1, last);
                    break;
                case First:
                    next = 1;
                    break;
                case SequenceStart:
                    if (r.getStartSequence() > last + 1) {
                        reply(m, SubscriptionResponse.newBuilder().setError(PFX + "invalid start sequence").build());
                        return;
                    }
                    next = Math.max(1, r.getStartSequence());
                    break;
                case TimeDeltaStart:
                    long from = nowNanos() - r.getStartTimeDelta();
                    next = last + 1;
                    for (MsgProto msg : ch.msgs) {
                        if (msg.getTimestamp() >= from) {
                            next = msg.getSequence();
                            break;
                        }
                    }
                    break;
                default: // NewOnly
                    next = last + 1;
            }
            g = new Group(ch, key, durable, next);
            groups.put(g.id, g);
            ch.groups.add(g);
            if (key != null) {
                ch.named.put(key, g);
            }
        }
        Sub s = new Sub(g, r.getClientID(), r.getInbox(), ackPrefix + "." + g.id + "." + NUID.nextGlobal(),
                r.getMaxInFlight(), r.getAckWaitInSecs() * 1000L);
        g.members.add(s);
        subs.put(s.ackInbox, s);
        reply(m, SubscriptionResponse.newBuilder().setAckInbox(s.ackInbox).build());
        pump(g);
    }

    private synchronized void onAck(Message m) throws InvalidProtocolBufferException {
        Ack ack = Ack.parseFrom(m.getData());
        String rest = m.getSubject().substring(ackPrefix.length() + 1); // <groupId>.<memberId>
        Group g = groups.get(rest.substring(0, Math.max(0, rest.indexOf('.'))));
        if (g == null) {
            return;
        }
        long seq = ack.getSequence();
        Sub s = subs.get(m.getSubject());
        // An ack may come late, from a member that already left: then the message waits in redeliver
        // or was handed to another member.
        if ((s == null || s.unacked.remove(seq) == null) && !g.redeliver.remove(seq)) {
            for (Sub o : g.members) {
                if (o.unacked.remove(seq) != null) {
                    break;
                }
            }
        }
        pump(g);
    }

    /** Unsubscribe (close == false) or subscription close (close == true, keeps a durable). */
    private synchronized void onUnsubscribe(Message m, boolean close) throws InvalidProtocolBufferException {
        UnsubscribeRequest r = UnsubscribeRequest.parseFrom(m.getData());
        Sub s = subs.get(r.getInbox()); // the client sends the ack inbox it was given
        if (s == null || !s.clientId.equals(r.getClientID())) {
            // the client prefixes this error with "stan: " itself
            reply(m, SubscriptionResponse.newBuilder().setError("invalid subscription").build());
            return;
        }
        removeSub(s, close);
        reply(m, SubscriptionResponse.getDefaultInstance());
    }

    private synchronized void onClose(Message m) throws InvalidProtocolBufferException {
        CloseRequest r = CloseRequest.parseFrom(m.getData());
        Client c = clients.get(r.getClientID());
        if (c == null) {
            reply(m, CloseResponse.newBuilder().setError(PFX + "unknown clientID").build());
            return;
        }
        dropClient(c);
        reply(m, CloseResponse.getDefaultInstance());
    }

    // ---- delivery ----

    private void dropClient(Client c) {
        clients.remove(c.id);
        for (Sub s : new ArrayList<>(subs.values())) {
            if (s.clientId.equals(c.id)) {
                removeSub(s, true);
            }
        }
    }

    private void removeSub(Sub s, boolean keepDurable) {
        Group g = s.g;
        subs.remove(s.ackInbox);
        g.members.remove(s);
        g.redeliver.addAll(s.unacked.keySet());
        if (g.members.isEmpty() && !(keepDurable && g.durable)) {
            groups.remove(g.id);
            g.ch.groups.remove(g);
            if (g.key != null) {
                g.ch.named.remove(g.key);
            }
        } else {
            pump(g);
        }
    }

    /** Sends what the group may send now: first messages left unacked by former members, then new ones. */
    private void pump(Group g) {
        while (!g.members.isEmpty()) {
            boolean again = !g.redeliver.isEmpty();
            long seq = again ? g.redeliver.first() : g.next;
            if (seq > g.ch.msgs.size()) {
                return;
            }
            Sub s = freeMember(g);
            if (s == null) {
                return;
            }
            if (again) {
                g.redeliver.remove(seq);
            } else {
                g.next++;
            }
            send(s, seq, again);
        }
    }

    /** Next member (round robin) with fewer than maxInFlight unacked messages, or null. */
    private Sub freeMember(Group g) {
        int n = g.members.size();
        for (int i = 0; i < n; i++) {
            Sub s = g.members.get((g.rr + i) % n);
            if (s.unacked.size() < s.maxInFlight) {
                g.rr = (g.rr + i + 1) % n;
                return s;
            }
        }
        return null;
    }

    private void send(Sub s, long seq, boolean redelivered) {
        MsgProto msg = s.g.ch.msgs.get((int) (seq - 1));
        if (redelivered) {
            msg = msg.toBuilder().setRedelivered(true).build();
        }
        s.unacked.put(seq, System.currentTimeMillis() + s.ackWaitMs);
        nc.publish(s.inbox, msg.toByteArray());
    }

    /** Timer task: resends, to the same member, what was not acked within its ack wait. */
    private synchronized void redeliverExpired() {
        if (closed) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Sub s : subs.values()) {
            List<Long> expired = new ArrayList<>();
            s.unacked.forEach((seq, deadline) -> {
                if (deadline <= now) {
                    expired.add(seq);
                }
            });
            for (long seq : expired) {
                send(s, seq, true);
            }
        }
    }

    private static long nowNanos() {
        Instant now = Instant.now();
        return now.getEpochSecond() * 1_000_000_000L + now.getNano();
    }
}
