/*
 * Holds a NATS subscription record as a map with three known keys kept in fields: subject, which
 * is always reported, and queueName and pendingLimits, each reported only after putValue sets its
 * presence flag. Lookups, writes, key tests, views and size check the fields first and then merge
 * in or defer to the MapValueImpl storage for every other key. The init routine writes no
 * defaults; it only checks cancellation and uses the strand's frame stack.
 */
package ballerina.nats;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$SubscriptionConfigData<K,V> extends MapValueImpl<K,V> implements MapValue<K,V> {

    public $value$SubscriptionConfigData(BType type) {
        super(type);
    }

    public static void $init(Strand strand, MapValue mapValue) {
        SubscriptionConfigData__init_(strand, mapValue);
    }

    public static java.lang.Object SubscriptionConfigData__init_(Strand strand, MapValue self) {
        // Cancellation is checked first, so a cancelled strand never pops or pushes a frame.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        java.lang.Object result = null;
        int state = 0;
        // When resuming, the top frame is popped with a pre-decrement and self, result and state
        // are restored from it.
        if (strand.resumeIndex > 0) {
            SubscriptionConfigData__init_Frame frame = (SubscriptionConfigData__init_Frame)
                    strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$_self;
            state = frame.state;
        }
        // State 0 only clears result and falls through the empty cases 1 and 2 to the break in
        // case 3.
        switch (state) {
            case 0: { 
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
                SubscriptionConfigData__init_Frame frame = new SubscriptionConfigData__init_Frame();
                frame._1 = result;
                frame.$_self = self;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    /**
     * An unset optional key reads as null without asking the superclass, while subject returns its
     * field even if it was never put, so it may be null.
     */
    @Override
    public java.lang.Object get(java.lang.Object key) {
        switch (((java.lang.String) key)) {
        case "subject": 
            return subject;
        case "queueName": 
            if (!queueNameIsPresent) {
                return null;
            }
            return queueName;
        case "pendingLimits": 
            if (!pendingLimitsIsPresent) {
                return null;
            }
            return pendingLimits;
        }

        return super.get(key);
    }

    /**
     * Known keys replace their field and return the old value; pendingLimits must be a MapValue
     * and the names must be Strings, or the cast throws.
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
            this.queueNameIsPresent = true;
            return old2_queueName;
        case "pendingLimits": 
            org.ballerinalang.jvm.values.MapValue old3_pendingLimits = pendingLimits;
            pendingLimits = (org.ballerinalang.jvm.values.MapValue) value;
            // The flag is raised even for a null value and is never lowered, because remove and
            // clear throw.
            this.pendingLimitsIsPresent = true;
            return old3_pendingLimits;
        }

        return super.putValue(key, value);
    }

    /**
     * The order is subject, queueName, pendingLimits, then the superclass entries, all in a new
     * set that is detached from this map.
     */
    @Override
    public java.util.Set entrySet() {
        java.util.Set set = new LinkedHashSet();
        set.add(new AbstractMap.SimpleEntry("subject", subject));
        if (queueNameIsPresent) {
            set.add(new AbstractMap.SimpleEntry("queueName", queueName));
        }
        if (pendingLimitsIsPresent) {
            set.add(new AbstractMap.SimpleEntry("pendingLimits", pendingLimits));
        }
        set.addAll(super.entrySet());
        return set;
    }

    /**
     * subject always answers true, and the two optional keys answer with their flags.
     */
    @Override
    public boolean containsKey(java.lang.Object key) {
        switch (((java.lang.String) key)) {
        case "subject": 
            return true;
        case "queueName": 
            return queueNameIsPresent;
        case "pendingLimits": 
            return pendingLimitsIsPresent;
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
        if (pendingLimitsIsPresent) {
            list.add(pendingLimits);
        }
        list.addAll(super.values());
        return list;
    }

    @Override
    public int size() {
        int superSize = super.size();
        if (queueNameIsPresent) {
            superSize++;
        }
        if (pendingLimitsIsPresent) {
            superSize++;
        }
        // The 1 counts subject; for example, with queueName and pendingLimits put and two other
        // keys in the superclass, size is 2 + 1 + 1 + 1 = 5.
        return superSize + 1;    
    }

    /**
     * Both mutators throw, so fields and presence flags are never reset.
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
     * Keys come in the same order as in entrySet and values, and the LinkedHashSet drops any
     * duplicate superclass key.
     */
    public java.lang.Object[] getKeys() {
        java.util.Set existingFields = new LinkedHashSet<java.lang.String> ();
        existingFields.add("subject");
        if (queueNameIsPresent) {
            existingFields.add("queueName");
        }
        if (pendingLimitsIsPresent) {
            existingFields.add("pendingLimits");
        }
        existingFields.addAll(super.keySet());
        return existingFields.toArray(new java.lang.String[existingFields.size()]);
    }

    java.lang.String subject;

    java.lang.String queueName;

    boolean queueNameIsPresent;

    /**
     * Kept only as a MapValue; its inner keys are not read here.
     */
    org.ballerinalang.jvm.values.MapValue pendingLimits;

    boolean pendingLimitsIsPresent;
}
