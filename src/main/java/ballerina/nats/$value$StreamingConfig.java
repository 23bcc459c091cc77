/*
 * Holds a StreamingConfig record as a map whose ackTimeoutInSeconds, connectionTimeoutInSeconds,
 * maxPubAcksInFlight and discoverPrefix entries live in typed fields, three as long and one as
 * String, while other keys stay in the parent MapValueImpl. Reads box the long fields, and writes
 * convert incoming values to long through TypeChecker.anyToInt. Listings and size put the four
 * fields ahead of the parent's content. $init runs StreamingConfig__init_, which stores the
 * defaults 30, 2, 16384 and "_STAN.discover" through MapUtils.handleMapStore.
 */
package ballerina.nats;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * StreamingConfig record value whose four known keys live in typed fields.
 */
public class $value$StreamingConfig<K, V> extends MapValueImpl implements MapValue {

    /**
     * Before $init runs, these hold 0 and null, and containsKey already reports all four keys as
     * present.
     */
    long ackTimeoutInSeconds;
    long connectionTimeoutInSeconds;
    long maxPubAcksInFlight;
    String discoverPrefix;

    /**
     * State 0 stores the four defaults and returns null; a frame is pushed only for a state
     * outside 0 to 3, and resuming restores the locals from that frame.
     */
    public static Object StreamingConfig__init_(Strand strand, MapValue self) {
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        long temp2 = 0L;
        String temp4 = null;
        long temp5 = 0L;
        String temp7 = null;
        long temp8 = 0L;
        String temp10 = null;
        String temp11 = null;
        String temp13 = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingConfig__init_Frame frame = (StreamingConfig__init_Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$_self;
            temp2 = frame._2;
            temp4 = frame._4;
            temp5 = frame._5;
            temp7 = frame._7;
            temp8 = frame._8;
            temp10 = frame._10;
            temp11 = frame._11;
            temp13 = frame._13;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // Example: after $init, get("ackTimeoutInSeconds") returns 30L, and size() is 4
                // when no other key has been stored.
                MapUtils.handleMapStore(self, "ackTimeoutInSeconds", 30L);
                MapUtils.handleMapStore(self, "connectionTimeoutInSeconds", 2L);
                MapUtils.handleMapStore(self, "maxPubAcksInFlight", 16384L);
                MapUtils.handleMapStore(self, "discoverPrefix", "_STAN.discover");
                result = null;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default: {
                StreamingConfig__init_Frame frame = new StreamingConfig__init_Frame();
                frame._1 = result;
                frame.$_self = self;
                frame._2 = temp2;
                frame._4 = temp4;
                frame._5 = temp5;
                frame._7 = temp7;
                frame._8 = temp8;
                frame._10 = temp10;
                frame._11 = temp11;
                frame._13 = temp13;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    @Override
    public Object get(Object keyObj) {
        String key = (String) keyObj;
        switch (key) {
            case "ackTimeoutInSeconds":
                // The long fields are returned autoboxed as Long.
                return ackTimeoutInSeconds;
            case "connectionTimeoutInSeconds":
                return connectionTimeoutInSeconds;
            case "maxPubAcksInFlight":
                return maxPubAcksInFlight;
            case "discoverPrefix":
                return discoverPrefix;
        }
        return super.get(key);
    }

    @Override
    protected Object putValue(Object keyObj, Object value) {
        String key = (String) keyObj;
        switch (key) {
            case "ackTimeoutInSeconds": {
                // The previous number is boxed before the field is overwritten, so the caller gets
                // the old value back; anyToInt turns the incoming value into a long.
                Long oldValue = ackTimeoutInSeconds;
                ackTimeoutInSeconds = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "connectionTimeoutInSeconds": {
                Long oldValue = connectionTimeoutInSeconds;
                connectionTimeoutInSeconds = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "maxPubAcksInFlight": {
                Long oldValue = maxPubAcksInFlight;
                maxPubAcksInFlight = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "discoverPrefix": {
                String oldValue = discoverPrefix;
                // A value that is neither a String nor null throws ClassCastException here, before
                // discoverPrefix is changed.
                discoverPrefix = (String) value;
                return oldValue;
            }
        }
        return super.putValue(key, value);
    }

    @Override
    public Set entrySet() {
        // The LinkedHashSet keeps the four field entries first in declaration order, followed by
        // the parent's entries.
        Set keys = new LinkedHashSet();
        keys.add(new AbstractMap.SimpleEntry<>("ackTimeoutInSeconds", ackTimeoutInSeconds));
        keys.add(new AbstractMap.SimpleEntry<>("connectionTimeoutInSeconds", connectionTimeoutInSeconds));
        keys.add(new AbstractMap.SimpleEntry<>("maxPubAcksInFlight", maxPubAcksInFlight));
        keys.add(new AbstractMap.SimpleEntry<>("discoverPrefix", discoverPrefix));
        keys.addAll(super.entrySet());
        return keys;
    }

    @Override
    public boolean containsKey(Object keyObj) {
        String key = (String) keyObj;
        switch (key) {
            // These keys count as present even before $init has stored any value.
            case "ackTimeoutInSeconds":
                return true;
            case "connectionTimeoutInSeconds":
                return true;
            case "maxPubAcksInFlight":
                return true;
            case "discoverPrefix":
                return true;
        }
        return super.containsKey(keyObj);
    }

    @Override
    public Collection values() {
        List values = new ArrayList<>();
        values.add(ackTimeoutInSeconds);
        values.add(connectionTimeoutInSeconds);
        values.add(maxPubAcksInFlight);
        values.add(discoverPrefix);
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        int size = super.size();
        // putValue keeps the four keys out of the parent storage, so they are counted here on top
        // of whatever the parent holds.
        size += 4;
        return size;
    }

    @Override
    public void clear() {
        // clear and remove both throw, so the four fixed entries cannot be dropped and the +4 in
        // size stays accurate.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    public Object[] getKeys() {
        Set keys = new LinkedHashSet();
        keys.add("ackTimeoutInSeconds");
        keys.add("connectionTimeoutInSeconds");
        keys.add("maxPubAcksInFlight");
        keys.add("discoverPrefix");
        keys.addAll(super.keySet());
        return keys.toArray(new String[keys.size()]);
    }

    public $value$StreamingConfig(BType type) {
        super(type);
    }

    /**
     * The init result is discarded; this is where the four defaults get applied.
     */
    public static void $init(Strand strand, MapValue self) {
        StreamingConfig__init_(strand, self);
    }
}
