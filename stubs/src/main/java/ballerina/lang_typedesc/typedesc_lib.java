// Stand-in for the host's library module ballerina.lang_typedesc: typedesc:constructFrom, for the
// json typedesc that the module passes.
package ballerina.lang_typedesc;

import java.util.Map;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.TypedescValue;

public class typedesc_lib {

    /**
     * A deep copy of the value as a value of the described type: for json, maps become json maps
     * and arrays json arrays; a member that is not json gives a conversion error.
     */
    public static Object constructFrom(Strand strand, TypedescValue t, boolean tSet, Object v, boolean vSet) {
        BType type = t.getDescribingType();
        try {
            return type == BTypes.typeJSON ? toJson(v) : TypeChecker.checkCast(v, type);
        } catch (ErrorValue e) {
            return new ErrorValue(BTypes.typeError, "{ballerina/lang.typedesc}ConversionError",
                    "'" + v + "' cannot be converted to '" + type + "': " + e.getDetails());
        }
    }

    private static Object toJson(Object value) {
        if (value instanceof MapValue) {
            MapValue<?, ?> json = new MapValueImpl<>(new BMapType(BTypes.typeJSON));
            for (Object entry : ((MapValue<?, ?>) value).entrySet()) {
                json.put(((Map.Entry<?, ?>) entry).getKey(), toJson(((Map.Entry<?, ?>) entry).getValue()));
            }
            return json;
        }
        if (value instanceof ArrayValue && ((ArrayValue) value).getBytes() == null) {
            ArrayValue array = (ArrayValue) value;
            Object[] members = new Object[array.size()];
            for (int i = 0; i < members.length; i++) {
                members[i] = toJson(array.get(i));
            }
            return new ArrayValue(new BArrayType(BTypes.typeJSON, -1), members);
        }
        return TypeChecker.checkCast(value, BTypes.typeJSON);
    }
}
