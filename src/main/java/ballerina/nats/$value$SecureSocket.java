/*
 * Holds a SecureSocket record as a map whose trustStore, keyStore and protocol entries live in
 * three typed fields, while any other key falls through to the inherited MapValueImpl storage.
 * Reads, writes, key checks, listings and size all consult the three fields first and then add
 * what the parent holds. $init runs SecureSocket__init_, which stores the defaults null, null and
 * "TLS" through MapUtils.handleMapStore.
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
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * SecureSocket record value whose trustStore, keyStore and protocol keys live in typed fields.
 */
public class $value$SecureSocket<K, V> extends MapValueImpl implements MapValue {

    Object trustStore;
    Object keyStore;
    String protocol;

    /**
     * This is resumable in form: a restored frame supplies the state and the locals. State 0
     * stores the defaults and returns null, and a frame is pushed only for a state outside 0 to 3.
     */
    public static Object SecureSocket__init_(Strand strand, MapValue self) {
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        Object temp2 = null;
        Object temp3 = null;
        String temp5 = null;
        Object temp6 = null;
        Object temp7 = null;
        String temp9 = null;
        String temp10 = null;
        String temp12 = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            SecureSocket__init_Frame frame = (SecureSocket__init_Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$_self;
            temp2 = frame._2;
            temp3 = frame._3;
            temp5 = frame._5;
            temp6 = frame._6;
            temp7 = frame._7;
            temp9 = frame._9;
            temp10 = frame._10;
            temp12 = frame._12;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // Example: after $init, get("protocol") returns "TLS" and get("trustStore")
                // returns null.
                MapUtils.handleMapStore(self, "trustStore", null);
                MapUtils.handleMapStore(self, "keyStore", null);
                MapUtils.handleMapStore(self, "protocol", "TLS");
                result = null;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default: {
                SecureSocket__init_Frame frame = new SecureSocket__init_Frame();
                frame._1 = result;
                frame.$_self = self;
                frame._2 = temp2;
                frame._3 = temp3;
                frame._5 = temp5;
                frame._6 = temp6;
                frame._7 = temp7;
                frame._9 = temp9;
                frame._10 = temp10;
                frame._12 = temp12;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    @Override
    public Object get(Object keyObj) {
        // A key that is not a String fails this cast, and a null key makes the String switch throw
        // NullPointerException.
        String key = (String) keyObj;
        switch (key) {
            case "trustStore":
                return trustStore;
            case "keyStore":
                return keyStore;
            case "protocol":
                return protocol;
        }
        return super.get(key);
    }

    @Override
    protected Object putValue(Object keyObj, Object value) {
        String key = (String) keyObj;
        switch (key) {
            case "trustStore": {
                Object oldValue = trustStore;
                trustStore = value;
                return oldValue;
            }
            case "keyStore": {
                Object oldValue = keyStore;
                keyStore = value;
                return oldValue;
            }
            case "protocol": {
                String oldValue = protocol;
                // A value that is neither a String nor null throws ClassCastException here, before
                // protocol is changed.
                protocol = (String) value;
                return oldValue;
            }
        }
        return super.putValue(key, value);
    }

    @Override
    public Set entrySet() {
        // The LinkedHashSet keeps insertion order, so the three field entries come first in
        // declaration order and the parent's entries follow.
        Set keys = new LinkedHashSet();
        keys.add(new AbstractMap.SimpleEntry<>("trustStore", trustStore));
        keys.add(new AbstractMap.SimpleEntry<>("keyStore", keyStore));
        keys.add(new AbstractMap.SimpleEntry<>("protocol", protocol));
        keys.addAll(super.entrySet());
        return keys;
    }

    @Override
    public boolean containsKey(Object keyObj) {
        String key = (String) keyObj;
        // The three keys count as present even while their field holds null.
        switch (key) {
            case "trustStore":
                return true;
            case "keyStore":
                return true;
            case "protocol":
                return true;
        }
        return super.containsKey(keyObj);
    }

    @Override
    public Collection values() {
        List values = new ArrayList<>();
        values.add(trustStore);
        values.add(keyStore);
        values.add(protocol);
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        int size = super.size();
        // putValue keeps the three keys out of the parent storage, so they are added here; a
        // record with no other keys has size 3.
        size += 3;
        return size;
    }

    @Override
    public void clear() {
        // clear and remove both throw, which keeps the three fixed entries and the +3 in size
        // consistent.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    public Object[] getKeys() {
        Set keys = new LinkedHashSet();
        keys.add("trustStore");
        keys.add("keyStore");
        keys.add("protocol");
        keys.addAll(super.keySet());
        return keys.toArray(new String[keys.size()]);
    }

    public $value$SecureSocket(BType type) {
        super(type);
    }

    /**
     * The init result is discarded; this is the entry point that applies the defaults.
     */
    public static void $init(Strand strand, MapValue self) {
        SecureSocket__init_(strand, self);
    }
}
