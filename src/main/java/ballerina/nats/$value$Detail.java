/*
 * Represents an error-detail record as a map whose message and optional cause keys are held in
 * fields, while any other key is kept in the inherited MapValueImpl storage. Message counts as
 * present from construction. Cause exists only after putValue stores it and sets causeIsPresent,
 * which get, containsKey, entrySet, values, getKeys and size all check. The initializer stores no
 * defaults and returns null, and keys cannot be removed or cleared.
 */
package ballerina.nats;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$Detail<K, V> extends MapValueImpl implements MapValue {
    String message;
    ErrorValue cause;
    /**
     * Set on the first store of cause and never reset here, so a stored null still leaves cause
     * present.
     */
    boolean causeIsPresent;

    /**
     * Writes no defaults: state 0 only sets a null result. The resume and frame-push branches save
     * or restore result, self and state when a call yields.
     */
    public static Object Detail__init_(Strand strand, MapValue self) {
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        Object result = null;
        int state = 0;
        // Resume from the saved frame when the function yielded earlier.
        if (strand.resumeIndex > 0) {
            Detail__init_Frame frame = (Detail__init_Frame) strand.frames[--strand.resumeIndex];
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
                Detail__init_Frame frame = new Detail__init_Frame();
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
        String key = (String) keyObj;
        switch (key) {
            case "message":
                return message;
            case "cause":
                // An unstored cause reads as null, which only containsKey can tell apart from a
                // stored null.
                if (!causeIsPresent) {
                    return null;
                }
                return cause;
        }
        return super.get(key);
    }

    @Override
    protected Object putValue(Object keyObj, Object value) {
        String key = (String) keyObj;
        switch (key) {
            case "message": {
                String oldValue = message;
                message = (String) value;
                return oldValue;
            }
            case "cause": {
                ErrorValue oldValue = cause;
                // A value that is not an ErrorValue fails this cast with ClassCastException before
                // causeIsPresent is set.
                cause = (ErrorValue) value;
                causeIsPresent = true;
                return oldValue;
            }
        }
        return super.putValue(key, value);
    }

    @Override
    public Set entrySet() {
        Set keys = new LinkedHashSet();
        keys.add(new AbstractMap.SimpleEntry<>("message", message));
        if (causeIsPresent) {
            keys.add(new AbstractMap.SimpleEntry<>("cause", cause));
        }
        keys.addAll(super.entrySet());
        return keys;
    }

    @Override
    public boolean containsKey(Object keyObj) {
        String key = (String) keyObj;
        switch (key) {
            case "message":
                return true;
            case "cause":
                if (causeIsPresent) {
                    return true;
                }
                return false;
        }
        return super.containsKey(keyObj);
    }

    @Override
    public Collection values() {
        List values = new ArrayList<>();
        values.add(message);
        if (causeIsPresent) {
            values.add(cause);
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        // Adds one for message, plus one more when cause is present. For example, with cause
        // stored and one extra key, 1 + 1 + 1 = 3.
        int size = super.size();
        if (causeIsPresent) {
            size += 1;
        }
        size += 1;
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
        // Lists message, then cause if present, then the inherited keys, in that order.
        Set keys = new LinkedHashSet();
        keys.add("message");
        if (causeIsPresent) {
            keys.add("cause");
        }
        keys.addAll(super.keySet());
        return keys.toArray(new String[keys.size()]);
    }

    public $value$Detail(BType type) {
        super(type);
    }

    public static void $init(Strand strand, MapValue self) {
        Detail__init_(strand, self);
    }
}
