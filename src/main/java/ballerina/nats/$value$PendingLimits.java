/*
 * Represents a record of two integer limits, maxMessages and maxBytes, as a map backed by long
 * fields, with any other key kept in the inherited MapValueImpl storage. Both keys count as
 * present from construction, so containsKey reports them and size adds two even before anything is
 * stored; until then they read as 0. putValue converts incoming values with TypeChecker.anyToInt
 * and returns the old value as a Long. The initializer writes no defaults, and keys cannot be
 * removed or cleared.
 */
package ballerina.nats;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$PendingLimits<K, V> extends MapValueImpl implements MapValue {
    long maxMessages;
    long maxBytes;

    /**
     * State 0 only sets a null result. The frame branches save or restore result, self and state
     * when a call yields, and a cancelled strand throws first.
     */
    public static Object PendingLimits__init_(Strand strand, MapValue self) {
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        Object result = null;
        int state = 0;
        // Resume from the saved frame when the function yielded earlier.
        if (strand.resumeIndex > 0) {
            PendingLimits__init_Frame frame = (PendingLimits__init_Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$_self;
            state = frame.state;
        }
        switch (state) {
            case 0:
                result = null;
                // falls through
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default: {
                PendingLimits__init_Frame frame = new PendingLimits__init_Frame();
                frame._1 = result;
                frame.$_self = self;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    @Override
    public Object get(Object keyObj) {
        // A non-String key throws ClassCastException. The long fields come back autoboxed as Long.
        String key = (String) keyObj;
        switch (key) {
            case "maxMessages":
                return maxMessages;
            case "maxBytes":
                return maxBytes;
        }
        return super.get(key);
    }

    @Override
    protected Object putValue(Object keyObj, Object value) {
        String key = (String) keyObj;
        switch (key) {
            case "maxMessages": {
                Long oldValue = maxMessages;
                // anyToInt yields the long that fills the primitive field, rather than a cast from
                // value.
                maxMessages = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "maxBytes": {
                Long oldValue = maxBytes;
                maxBytes = TypeChecker.anyToInt(value);
                return oldValue;
            }
        }
        return super.putValue(key, value);
    }

    @Override
    public Set entrySet() {
        // Returns a fresh snapshot with the two field keys first and inherited entries after.
        // Changing an entry does not write back to the fields.
        Set keys = new LinkedHashSet();
        keys.add(new AbstractMap.SimpleEntry<>("maxMessages", maxMessages));
        keys.add(new AbstractMap.SimpleEntry<>("maxBytes", maxBytes));
        keys.addAll(super.entrySet());
        return keys;
    }

    @Override
    public boolean containsKey(Object keyObj) {
        String key = (String) keyObj;
        switch (key) {
            case "maxMessages":
                return true;
            case "maxBytes":
                return true;
        }
        return super.containsKey(keyObj);
    }

    @Override
    public Collection values() {
        List values = new ArrayList<>();
        values.add(maxMessages);
        values.add(maxBytes);
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        // Adds the two field-backed keys to the inherited count. For example, with one extra key,
        // 1 + 2 = 3.
        int size = super.size();
        size += 2;
        return size;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    public Object[] getKeys() {
        Set keys = new LinkedHashSet();
        keys.add("maxMessages");
        keys.add("maxBytes");
        keys.addAll(super.keySet());
        return keys.toArray(new String[keys.size()]);
    }

    /**
     * Hands the record type to MapValueImpl. Both limits start at 0 until stored.
     */
    public $value$PendingLimits(BType type) {
        super(type);
    }

    public static void $init(Strand strand, MapValue self) {
        PendingLimits__init_(strand, self);
    }
}
