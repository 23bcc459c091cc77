/*
 * Represents a record type with no declared fields, so there are no field slots or presence flags
 * and reads, writes, key checks, views and size all come from MapValueImpl. The views are rebuilt
 * into new collections on each call. The init routine only checks cancellation, pops a saved frame
 * when resuming and returns null, and clear and remove always throw.
 */
package ballerina.nats;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$_anonType_2<K,V> extends MapValueImpl<K,V> implements MapValue<K,V> {

    public $value$_anonType_2(BType type) {
        super(type);
    }

    public static void $init(Strand strand, MapValue mapValue) {
        $anonType$2__init_(strand, mapValue);
    }

    public static java.lang.Object $anonType$2__init_(Strand strand, MapValue self) {
        // Cancellation is checked before the frame stack is touched.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        java.lang.Object result = null;
        int state = 0;
        // Popping uses --resumeIndex, so with resumeIndex 2 the frame at index 1 is restored and
        // one frame remains below it.
        if (strand.resumeIndex > 0) {
            $anonType$2__init_Frame frame = ($anonType$2__init_Frame)
                    strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$_self;
            state = frame.state;
        }
        // Starting at 0 sets result to null and runs on to the break in case 3; no default key is
        // written.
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
                $anonType$2__init_Frame frame = new $anonType$2__init_Frame();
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
     * Every key reaches super.get through the single default branch after the String cast.
     */
    @Override
    public java.lang.Object get(java.lang.Object $key$) {
        switch (((java.lang.String) $key$)) {
        default: 
            return super.get($key$);
        }
    }

    /**
     * Writes are never intercepted, so the value goes into the superclass storage unchanged.
     */
    @Override
    protected java.lang.Object putValue(java.lang.Object $key$, java.lang.Object $value$) {
        switch (((java.lang.String) $key$)) {
        default: 
            return super.putValue($key$, $value$);
        }
    }

    /**
     * Copies the superclass entries into a new LinkedHashSet; changes to the copy are not seen by
     * the map.
     */
    @Override
    public java.util.Set entrySet() {
        java.util.Set set = new LinkedHashSet();
        
        set.addAll(super.entrySet());
        return set;
    }

    @Override
    public boolean containsKey(java.lang.Object $key$) {
        switch (((java.lang.String) $key$)) {
        default: 
            return super.containsKey($key$);
        }
    }

    /**
     * Returns a new list, so callers can change it without altering the map.
     */
    @Override
    public java.util.Collection values() {
        java.util.List list = new ArrayList();
        
        list.addAll(super.values());
        return list;
    }

    /**
     * The += 0 leaves the count as it is: with no field slots, size is exactly the superclass
     * size.
     */
    @Override
    public int size() {
        int superSize = super.size();
        superSize+=0;
        return superSize;    
    }

    /**
     * Throws on every call, as remove does.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.lang.Object remove(java.lang.Object $key$) {
        throw new UnsupportedOperationException();        
    }

    /**
     * Keys come only from super.keySet and are copied in order into a String array.
     */
    public java.lang.Object[] getKeys() {
        java.util.Set existingFields = new LinkedHashSet<java.lang.String> ();
        
        existingFields.addAll(super.keySet());
        return existingFields.toArray(new java.lang.String[existingFields.size()]);
    }

}
