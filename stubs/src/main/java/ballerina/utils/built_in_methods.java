// Stand-in for the host's built-in methods clone and freeze.
package ballerina.utils;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.RefValue;

public class built_in_methods {

    /**
     * A deep copy of a map or array, of the same type; other values are immutable and returned as
     * they are.
     */
    public static Object clone(Strand strand, Object value, boolean valueSet) {
        if (value instanceof MapValue) {
            MapValue<?, ?> copy = new MapValueImpl<>(((MapValue<?, ?>) value).getType());
            for (Object entry : ((MapValue<?, ?>) value).entrySet()) {
                copy.put(((Map.Entry<?, ?>) entry).getKey(), clone(strand, ((Map.Entry<?, ?>) entry).getValue(), true));
            }
            return copy;
        }
        if (value instanceof ArrayValue) {
            ArrayValue array = (ArrayValue) value;
            if (array.getBytes() != null) {
                return new ArrayValue(array.getBytes().clone());
            }
            Object[] members = new Object[array.size()];
            for (int i = 0; i < members.length; i++) {
                members[i] = clone(strand, array.get(i), true);
            }
            return new ArrayValue(array.getType(), members);
        }
        return value;
    }

    /**
     * Marks the value and every map or array in it frozen, and returns it.
     */
    public static Object freeze(Strand strand, Object value, boolean valueSet) {
        if (value instanceof MapValue) {
            ((MapValue<?, ?>) value).values().forEach(member -> freeze(strand, member, true));
        } else if (value instanceof ArrayValue) {
            ArrayValue array = (ArrayValue) value;
            for (int i = 0; array.getBytes() == null && i < array.size(); i++) {
                freeze(strand, array.get(i), true);
            }
        }
        if (value instanceof RefValue) {
            ((RefValue) value).freezeDirect();
        }
        return value;
    }
}
