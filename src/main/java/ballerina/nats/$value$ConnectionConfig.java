/*
 * Represents a connection-configuration record as a Ballerina map whose thirteen known keys live
 * in typed Java fields, while any other key goes to the inherited MapValueImpl storage. The
 * initializer writes defaults for ten of those keys through MapUtils.handleMapStore. Username,
 * password and token get no default and stay absent until stored. Every read-side override (get,
 * containsKey, entrySet, values, getKeys, size) checks the same three presence flags that putValue
 * sets, so these methods must be changed together whenever a key is added or renamed. Keys cannot
 * be removed or cleared.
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

public class $value$ConnectionConfig<K, V> extends MapValueImpl implements MapValue {

    /**
     * containsKey reports these keys as present, and size counts them, from construction onward,
     * even before anything is stored. Until then a field holds its Java default: null, 0 or false.
     */
    String connectionName;
    long maxReconnect;
    long reconnectWaitInSeconds;
    long connectionTimeoutInSeconds;
    long pingIntervalInMinutes;
    long maxPingsOut;
    String username;
    /**
     * usernameIsPresent, passwordIsPresent and tokenIsPresent are set by putValue on the first
     * store and are not reset by any method here. While a flag is false, get returns null for that
     * key, and containsKey, entrySet, values, getKeys and size leave the key out.
     */
    boolean usernameIsPresent;
    String password;
    boolean passwordIsPresent;
    String token;
    boolean tokenIsPresent;
    String inboxPrefix;
    boolean noEcho;
    boolean enableErrorListener;
    /**
     * Held as a plain Object, so putValue stores any value here, including null, without a cast.
     */
    Object secureSocket;

    /**
     * Runs the record's initializer as a resumable state machine. A nonzero strand.resumeIndex
     * means an earlier call parked a frame, so the locals and the state are restored from it
     * before the switch. State 0 writes the defaults and falls through to a break, so the method
     * returns null.
     */
    public static Object ConnectionConfig__init_(Strand strand, MapValue self) {
        // A cancelled strand throws the cancelled-future error before any default is written.
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        // Locals are saved to and restored from the strand frame when the function yields.
        String temp2 = null;
        String temp4 = null;
        long temp5 = 0L;
        String temp7 = null;
        long temp8 = 0L;
        String temp10 = null;
        long temp11 = 0L;
        String temp13 = null;
        long temp14 = 0L;
        String temp16 = null;
        long temp17 = 0L;
        String temp19 = null;
        String temp20 = null;
        String temp22 = null;
        boolean temp23 = false;
        String temp25 = null;
        boolean temp26 = false;
        String temp28 = null;
        Object temp29 = null;
        Object temp30 = null;
        String temp32 = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // Frames form a stack. This pre-decrement pops the entry that the default branch
            // pushed with a post-increment, so nested resumable calls unwind in reverse order.
            ConnectionConfig__init_Frame frame = (ConnectionConfig__init_Frame) strand.frames[--strand.resumeIndex];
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
            temp14 = frame._14;
            temp16 = frame._16;
            temp17 = frame._17;
            temp19 = frame._19;
            temp20 = frame._20;
            temp22 = frame._22;
            temp23 = frame._23;
            temp25 = frame._25;
            temp26 = frame._26;
            temp28 = frame._28;
            temp29 = frame._29;
            temp30 = frame._30;
            temp32 = frame._32;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // Because self is typed only as MapValue, defaults are written through
                // MapUtils.handleMapStore rather than straight into the fields. Username, password
                // and token get no default here.
                MapUtils.handleMapStore(self, "connectionName", "ballerina-nats");
                MapUtils.handleMapStore(self, "maxReconnect", 60L);
                MapUtils.handleMapStore(self, "reconnectWaitInSeconds", 2L);
                MapUtils.handleMapStore(self, "connectionTimeoutInSeconds", 2L);
                MapUtils.handleMapStore(self, "pingIntervalInMinutes", 2L);
                MapUtils.handleMapStore(self, "maxPingsOut", 2L);
                MapUtils.handleMapStore(self, "inboxPrefix", "_INBOX.");
                MapUtils.handleMapStore(self, "noEcho", false);
                MapUtils.handleMapStore(self, "enableErrorListener", false);
                // secureSocket is stored as null, so it exists with an empty value, unlike
                // username, which stays absent until something sets it.
                MapUtils.handleMapStore(self, "secureSocket", null);
                result = null;
                // falls through
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            // Reached only when state is none of 0 to 3. It packs every local into a fresh frame
            // and pushes it at resumeIndex, so a later call can pick up from the same state.
            default: {
                ConnectionConfig__init_Frame frame = new ConnectionConfig__init_Frame();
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
                frame._14 = temp14;
                frame._16 = temp16;
                frame._17 = temp17;
                frame._19 = temp19;
                frame._20 = temp20;
                frame._22 = temp22;
                frame._23 = temp23;
                frame._25 = temp25;
                frame._26 = temp26;
                frame._28 = temp28;
                frame._29 = temp29;
                frame._30 = temp30;
                frame._32 = temp32;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    @Override
    public Object get(Object keyObj) {
        // The String cast means a non-String key throws ClassCastException, and switching on a
        // null String throws NullPointerException. Primitive fields come back autoboxed, so
        // maxReconnect reads as a Long and noEcho as a Boolean.
        String key = (String) keyObj;
        switch (key) {
            case "connectionName":
                return connectionName;
            case "maxReconnect":
                return maxReconnect;
            case "reconnectWaitInSeconds":
                return reconnectWaitInSeconds;
            case "connectionTimeoutInSeconds":
                return connectionTimeoutInSeconds;
            case "pingIntervalInMinutes":
                return pingIntervalInMinutes;
            case "maxPingsOut":
                return maxPingsOut;
            case "username":
                // An optional key that was never stored reads as null, the same result as a stored
                // null. Only containsKey tells the two apart.
                if (!usernameIsPresent) {
                    return null;
                }
                return username;
            case "password":
                if (!passwordIsPresent) {
                    return null;
                }
                return password;
            case "token":
                if (!tokenIsPresent) {
                    return null;
                }
                return token;
            case "inboxPrefix":
                return inboxPrefix;
            case "noEcho":
                return noEcho;
            case "enableErrorListener":
                return enableErrorListener;
            case "secureSocket":
                return secureSocket;
        }
        // Keys that are not record fields are looked up in the inherited map storage.
        return super.get(key);
    }

    @Override
    protected Object putValue(Object keyObj, Object value) {
        String key = (String) keyObj;
        switch (key) {
            case "connectionName": {
                String oldValue = connectionName;
                connectionName = (String) value;
                return oldValue;
            }
            case "maxReconnect": {
                Long oldValue = maxReconnect;
                // Integer keys take their value through TypeChecker.anyToInt instead of a cast,
                // and the long it returns fills the primitive field.
                maxReconnect = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "reconnectWaitInSeconds": {
                Long oldValue = reconnectWaitInSeconds;
                reconnectWaitInSeconds = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "connectionTimeoutInSeconds": {
                Long oldValue = connectionTimeoutInSeconds;
                connectionTimeoutInSeconds = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "pingIntervalInMinutes": {
                Long oldValue = pingIntervalInMinutes;
                pingIntervalInMinutes = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "maxPingsOut": {
                Long oldValue = maxPingsOut;
                maxPingsOut = TypeChecker.anyToInt(value);
                return oldValue;
            }
            case "username": {
                String oldValue = username;
                username = (String) value;
                // Storing any value, even null, marks username present. Before the first store,
                // the old value returned is the field's initial null.
                usernameIsPresent = true;
                return oldValue;
            }
            case "password": {
                String oldValue = password;
                password = (String) value;
                passwordIsPresent = true;
                return oldValue;
            }
            case "token": {
                String oldValue = token;
                token = (String) value;
                tokenIsPresent = true;
                return oldValue;
            }
            case "inboxPrefix": {
                String oldValue = inboxPrefix;
                inboxPrefix = (String) value;
                return oldValue;
            }
            case "noEcho": {
                Boolean oldValue = noEcho;
                // The cast result is unboxed into a boolean field, so a null value throws
                // NullPointerException instead of storing false.
                noEcho = (Boolean) value;
                return oldValue;
            }
            case "enableErrorListener": {
                Boolean oldValue = enableErrorListener;
                enableErrorListener = (Boolean) value;
                return oldValue;
            }
            case "secureSocket": {
                Object oldValue = secureSocket;
                secureSocket = value;
                return oldValue;
            }
        }
        return super.putValue(key, value);
    }

    @Override
    public Set entrySet() {
        // Builds a fresh insertion-ordered snapshot: field keys in declaration order, optional
        // keys only when flagged, then inherited entries. Calling setValue on a SimpleEntry
        // changes only that entry, not the record.
        Set keys = new LinkedHashSet();
        keys.add(new AbstractMap.SimpleEntry<>("connectionName", connectionName));
        keys.add(new AbstractMap.SimpleEntry<>("maxReconnect", maxReconnect));
        keys.add(new AbstractMap.SimpleEntry<>("reconnectWaitInSeconds", reconnectWaitInSeconds));
        keys.add(new AbstractMap.SimpleEntry<>("connectionTimeoutInSeconds", connectionTimeoutInSeconds));
        keys.add(new AbstractMap.SimpleEntry<>("pingIntervalInMinutes", pingIntervalInMinutes));
        keys.add(new AbstractMap.SimpleEntry<>("maxPingsOut", maxPingsOut));
        if (usernameIsPresent) {
            keys.add(new AbstractMap.SimpleEntry<>("username", username));
        }
        if (passwordIsPresent) {
            keys.add(new AbstractMap.SimpleEntry<>("password", password));
        }
        if (tokenIsPresent) {
            keys.add(new AbstractMap.SimpleEntry<>("token", token));
        }
        keys.add(new AbstractMap.SimpleEntry<>("inboxPrefix", inboxPrefix));
        keys.add(new AbstractMap.SimpleEntry<>("noEcho", noEcho));
        keys.add(new AbstractMap.SimpleEntry<>("enableErrorListener", enableErrorListener));
        keys.add(new AbstractMap.SimpleEntry<>("secureSocket", secureSocket));
        keys.addAll(super.entrySet());
        return keys;
    }

    @Override
    public boolean containsKey(Object keyObj) {
        String key = (String) keyObj;
        switch (key) {
            case "connectionName":
                return true;
            case "maxReconnect":
                return true;
            case "reconnectWaitInSeconds":
                return true;
            case "connectionTimeoutInSeconds":
                return true;
            case "pingIntervalInMinutes":
                return true;
            case "maxPingsOut":
                return true;
            case "username":
                if (usernameIsPresent) {
                    return true;
                }
                return false;
            case "password":
                if (passwordIsPresent) {
                    return true;
                }
                return false;
            case "token":
                if (tokenIsPresent) {
                    return true;
                }
                return false;
            case "inboxPrefix":
                return true;
            case "noEcho":
                return true;
            case "enableErrorListener":
                return true;
            case "secureSocket":
                return true;
        }
        return super.containsKey(keyObj);
    }

    @Override
    public Collection values() {
        // Uses the same order and the same presence checks as entrySet.
        List values = new ArrayList<>();
        values.add(connectionName);
        values.add(maxReconnect);
        values.add(reconnectWaitInSeconds);
        values.add(connectionTimeoutInSeconds);
        values.add(pingIntervalInMinutes);
        values.add(maxPingsOut);
        if (usernameIsPresent) {
            values.add(username);
        }
        if (passwordIsPresent) {
            values.add(password);
        }
        if (tokenIsPresent) {
            values.add(token);
        }
        values.add(inboxPrefix);
        values.add(noEcho);
        values.add(enableErrorListener);
        values.add(secureSocket);
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        // Adds the ten keys that are always present, plus one for each flagged optional key, to
        // the inherited count. For example, with username and token stored and no extra keys, 0 +
        // 1 + 1 + 10 = 12.
        int size = super.size();
        if (usernameIsPresent) {
            size += 1;
        }
        if (passwordIsPresent) {
            size += 1;
        }
        if (tokenIsPresent) {
            size += 1;
        }
        size += 10;
        return size;
    }

    @Override
    public void clear() {
        // Clearing and removal are rejected for every key, field-backed or extra, so no key can be
        // dropped through these methods.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    public Object[] getKeys() {
        // Returns the key names in the same order entrySet uses, as a String array sized from the
        // collected set.
        Set keys = new LinkedHashSet();
        keys.add("connectionName");
        keys.add("maxReconnect");
        keys.add("reconnectWaitInSeconds");
        keys.add("connectionTimeoutInSeconds");
        keys.add("pingIntervalInMinutes");
        keys.add("maxPingsOut");
        if (usernameIsPresent) {
            keys.add("username");
        }
        if (passwordIsPresent) {
            keys.add("password");
        }
        if (tokenIsPresent) {
            keys.add("token");
        }
        keys.add("inboxPrefix");
        keys.add("noEcho");
        keys.add("enableErrorListener");
        keys.add("secureSocket");
        keys.addAll(super.keySet());
        return keys.toArray(new String[keys.size()]);
    }

    /**
     * Hands the record type to MapValueImpl. The fields start at their Java defaults until
     * something stores into them.
     */
    public $value$ConnectionConfig(BType type) {
        super(type);
    }

    /**
     * Entry point that runs the initializer on the given strand for self and discards its result.
     */
    public static void $init(Strand strand, MapValue self) {
        ConnectionConfig__init_(strand, self);
    }
}
