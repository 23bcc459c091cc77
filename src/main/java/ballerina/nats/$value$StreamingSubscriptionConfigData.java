/*
 * Holds a NATS streaming subscription record as a map that keeps its eight known keys in typed
 * Java fields instead of the inherited map storage, while every other key goes to MapValueImpl.
 * get, putValue, containsKey, entrySet, values, size and getKeys each check the fields first and
 * then merge in or defer to the superclass view, so the two stores must not share a key or size
 * will count it twice. queueName and durableName are optional, and a presence flag set only by
 * putValue decides whether each is reported. The static init routine writes defaults and can save
 * or restore its position on a Strand's frame stack.
 */
package ballerina.nats;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$StreamingSubscriptionConfigData<K,V> extends MapValueImpl<K,V> implements MapValue<K,V> {

    /**
     * The BType goes straight to MapValueImpl and no field is set here, so the longs start at 0,
     * manualAck at false, and the strings and startPosition at null until $init or putValue runs.
     */
    public $value$StreamingSubscriptionConfigData(BType type) {
        super(type);
    }

    /**
     * Discards the init routine's return value; the caller only gets the defaults written into
     * mapValue.
     */
    public static void $init(Strand strand, MapValue mapValue) {
        StreamingSubscriptionConfigData__init_(strand, mapValue);
    }

    public static java.lang.Object StreamingSubscriptionConfigData__init_(Strand strand, MapValue self) {
        // A cancelled strand stops here with a cancelled-future error, before any frame is popped
        // or any default is written.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        // Each local matches the frame field with the same number, so the restore below and the
        // save in the default branch are exact inverses.
        long long2 = 0L;
        java.lang.String string4 = null;
        long long5 = 0L;
        java.lang.String string7 = null;
        long long8 = 0L;
        java.lang.String string10 = null;
        boolean boolean11 = false;
        java.lang.String string13 = null;
        java.lang.Object object14 = null;
        java.lang.Object object15 = null;
        java.lang.String string16 = null;
        java.lang.String string18 = null;
        java.lang.Object result = null;
        int state = 0;
        // A positive resumeIndex means a suspended call is being resumed, so the top frame is
        // popped with a pre-decrement; with resumeIndex 1, frames[0] is read and the index drops
        // to 0.
        if (strand.resumeIndex > 0) {
            StreamingSubscriptionConfigData__init_Frame frame = (StreamingSubscriptionConfigData__init_Frame)
                    strand.frames[--strand.resumeIndex];
            result = frame._1;
            // self comes from the frame rather than the argument, so a resumed call keeps writing
            // to the map it started on.
            self = frame.$_self;
            long2 = frame._2;
            string4 = frame._4;
            long5 = frame._5;
            string7 = frame._7;
            long8 = frame._8;
            string10 = frame._10;
            boolean11 = frame._11;
            string13 = frame._13;
            object14 = frame._14;
            object15 = frame._15;
            string16 = frame._16;
            string18 = frame._18;
            state = frame.state;
        }
        // No case breaks before case 3, so state 0 writes the defaults and falls through to that
        // break, while a restored state of 1, 2 or 3 skips the defaults.
        switch (state) {
            case 0: { 
                // Defaults are 1024 for maxInFlight, 30 seconds for ackWaitInSeconds, 2 seconds
                // for subscriptionTimeoutInSeconds and no manual acknowledgement; subject and the
                // two optional names get no default.
                MapUtils.handleMapStore(self, "maxInFlight", 1024L);
                MapUtils.handleMapStore(self, "ackWaitInSeconds", 30L);
                MapUtils.handleMapStore(self, "subscriptionTimeoutInSeconds", 2L);
                MapUtils.handleMapStore(self, "manualAck", false);
                // The finite type has "NEW_ONLY" as its only member, so the check passes and that
                // string is what gets stored.
                MapUtils.handleMapStore(self, "startPosition", TypeChecker.checkCast("NEW_ONLY", new BFiniteType("$anonType$4", new LinkedHashSet<Object>() {{ add("NEW_ONLY"); }}, 6)));
                result = null;
            }
            case 1: { 
            
            }
            case 2: { 
            
            }
            case 3: { 
                break;
            }
            default: {
                // Unknown state: store the frame so the strand can resume here
                StreamingSubscriptionConfigData__init_Frame frame = new StreamingSubscriptionConfigData__init_Frame();
                frame._1 = result;
                frame.$_self = self;
                frame._2 = long2;
                frame._4 = string4;
                frame._5 = long5;
                frame._7 = string7;
                frame._8 = long8;
                frame._10 = string10;
                frame._11 = boolean11;
                frame._13 = string13;
                frame._14 = object14;
                frame._15 = object15;
                frame._16 = string16;
                frame._18 = string18;
                frame.state = state;
                // The post-increment leaves resumeIndex one past the saved frame, which is exactly
                // where the pre-decrement on resume looks.
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    /**
     * The key is cast to String before the switch, so a non-String key throws ClassCastException
     * and a null key throws NullPointerException.
     */
    @Override
    public java.lang.Object get(java.lang.Object key) {
        switch (((java.lang.String) key)) {
        case "subject": 
            return subject;
        case "queueName": 
            // An optional key that was never put reads as null here and never reaches super.get,
            // which matches containsKey returning false for it.
            if (!queueNameIsPresent) {
                return null;
            }
            return queueName;
        case "subscriptionTimeoutInSeconds": 
            // The primitive fields are boxed on return; for example, the default
            // subscriptionTimeoutInSeconds of 2 comes back as a Long.
            return subscriptionTimeoutInSeconds;
        case "manualAck": 
            return manualAck;
        case "ackWaitInSeconds": 
            return ackWaitInSeconds;
        case "durableName": 
            if (!durableNameIsPresent) {
                return null;
            }
            return durableName;
        case "startPosition": 
            return startPosition;
        case "maxInFlight": 
            return maxInFlight;
        }

        return super.get(key);
    }

    /**
     * Each known key swaps its field and returns the previous value, and only other keys reach
     * MapValueImpl. The value must already have the field's type, such as a String for subject, or
     * the cast throws.
     */
    @Override
    protected java.lang.Object putValue(java.lang.Object key, java.lang.Object value) {
        switch (((java.lang.String) key)) {
        case "subject": 
            java.lang.String old1_subject = subject;
            subject = (java.lang.String) value;
            return old1_subject;
        case "queueName": 
            java.lang.String old2_queueName = queueName;
            queueName = (java.lang.String) value;
            // The flag is raised even for a null value, and remove and clear cannot lower it, so
            // once put, queueName stays reported.
            this.queueNameIsPresent = true;
            return old2_queueName;
        case "subscriptionTimeoutInSeconds": 
            java.lang.Long old6_subscriptionTimeoutInSeconds = subscriptionTimeoutInSeconds;
            // Integer fields pass through TypeChecker.anyToInt and are cast to Long before being
            // unboxed into the long field.
            subscriptionTimeoutInSeconds = (java.lang.Long) TypeChecker.anyToInt(value);
            return old6_subscriptionTimeoutInSeconds;
        case "manualAck": 
            java.lang.Boolean old7_manualAck = manualAck;
            manualAck = (java.lang.Boolean) value;
            return old7_manualAck;
        case "ackWaitInSeconds": 
            java.lang.Long old8_ackWaitInSeconds = ackWaitInSeconds;
            ackWaitInSeconds = (java.lang.Long) TypeChecker.anyToInt(value);
            return old8_ackWaitInSeconds;
        case "durableName": 
            java.lang.String old9_durableName = durableName;
            durableName = (java.lang.String) value;
            this.durableNameIsPresent = true;
            return old9_durableName;
        case "startPosition": 
            java.lang.Object old11_startPosition = startPosition;
            // startPosition accepts any Object here, with no cast.
            startPosition = value;
            return old11_startPosition;
        case "maxInFlight": 
            java.lang.Long old12_maxInFlight = maxInFlight;
            maxInFlight = (java.lang.Long) TypeChecker.anyToInt(value);
            return old12_maxInFlight;
        }

        return super.putValue(key, value);
    }

    /**
     * Builds a new ordered set on each call: subject, the present optional names, the five other
     * fixed fields, then the superclass entries. Adding to or removing from this set does not
     * change the map.
     */
    @Override
    public java.util.Set entrySet() {
        java.util.Set set = new LinkedHashSet();
        set.add(new AbstractMap.SimpleEntry("subject", subject));
        if (queueNameIsPresent) {
            set.add(new AbstractMap.SimpleEntry("queueName", queueName));
        }
        if (durableNameIsPresent) {
            set.add(new AbstractMap.SimpleEntry("durableName", durableName));
        }
        set.add(new AbstractMap.SimpleEntry("maxInFlight", maxInFlight));
        set.add(new AbstractMap.SimpleEntry("ackWaitInSeconds", ackWaitInSeconds));
        set.add(new AbstractMap.SimpleEntry("subscriptionTimeoutInSeconds", subscriptionTimeoutInSeconds));
        set.add(new AbstractMap.SimpleEntry("manualAck", manualAck));
        set.add(new AbstractMap.SimpleEntry("startPosition", startPosition));
        // Superclass entries go last; because the set is a LinkedHashSet, an entry equal to one
        // already added is dropped instead of duplicated.
        set.addAll(super.entrySet());
        return set;
    }

    /**
     * Six fixed keys always answer true, the two optional keys follow their flags, and anything
     * else is asked of the superclass.
     */
    @Override
    public boolean containsKey(java.lang.Object key) {
        switch (((java.lang.String) key)) {
        case "subject": 
            return true;
        case "queueName": 
            return queueNameIsPresent;
        case "subscriptionTimeoutInSeconds": 
            return true;
        case "manualAck": 
            return true;
        case "ackWaitInSeconds": 
            return true;
        case "durableName": 
            return durableNameIsPresent;
        case "startPosition": 
            return true;
        case "maxInFlight": 
            return true;
        }

        return super.containsKey(key);
    }

    @Override
    public java.util.Collection values() {
        java.util.List list = new ArrayList();
        list.add(subject);
        if (queueNameIsPresent) {
            list.add(queueName);
        }
        if (durableNameIsPresent) {
            list.add(durableName);
        }
        list.add(maxInFlight);
        list.add(ackWaitInSeconds);
        list.add(subscriptionTimeoutInSeconds);
        list.add(manualAck);
        list.add(startPosition);
        list.addAll(super.values());
        return list;
    }

    @Override
    public int size() {
        int superSize = super.size();
        if (queueNameIsPresent) {
            superSize++;
        }
        if (durableNameIsPresent) {
            superSize++;
        }
        // The 6 counts the always-present fields; for example, with queueName put, durableName
        // absent and no other keys, the result is 0 + 1 + 6 = 7.
        return superSize + 6;    
    }

    /**
     * The fields cannot be emptied, so both clear and remove refuse every call, which also keeps
     * the presence flags one-way.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.lang.Object remove(java.lang.Object key) {
        throw new UnsupportedOperationException();        
    }

    /**
     * Keys come in entrySet order and go into a String array sized to the set after any duplicates
     * are dropped.
     */
    public java.lang.Object[] getKeys() {
        java.util.Set existingFields = new LinkedHashSet<java.lang.String> ();
        existingFields.add("subject");
        if (queueNameIsPresent) {
            existingFields.add("queueName");
        }
        if (durableNameIsPresent) {
            existingFields.add("durableName");
        }
        existingFields.add("maxInFlight");
        existingFields.add("ackWaitInSeconds");
        existingFields.add("subscriptionTimeoutInSeconds");
        existingFields.add("manualAck");
        existingFields.add("startPosition");
        existingFields.addAll(super.keySet());
        return existingFields.toArray(new java.lang.String[existingFields.size()]);
    }

    java.lang.String subject;

    java.lang.String queueName;

    /**
     * True once queueName has been put; while it is false, get, containsKey, entrySet, values,
     * size and getKeys all hide queueName.
     */
    boolean queueNameIsPresent;

    java.lang.String durableName;

    boolean durableNameIsPresent;

    /**
     * maxInFlight, ackWaitInSeconds and subscriptionTimeoutInSeconds keep Ballerina ints as
     * primitive longs and report them as Longs.
     */
    long maxInFlight;

    long ackWaitInSeconds;

    long subscriptionTimeoutInSeconds;

    boolean manualAck;

    /**
     * Holds whatever putValue last received for startPosition; init stores the string NEW_ONLY.
     */
    java.lang.Object startPosition;
}
