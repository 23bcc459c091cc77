// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.DecimalValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.XMLValue;

/**
 * Type tests, casts and conversions of values. A simple value is tested by its Java class; a map,
 * array, object or error by its own type, except that a record type also takes a map whose
 * entries fit its fields and rest type.
 */
public class TypeChecker {
    private static final int OPTIONAL = 8192;

    public static boolean checkIsType(Object value, BType type) {
        if (type instanceof BUnionType) {
            return ((BUnionType) type).getMemberTypes().stream().anyMatch(member -> checkIsType(value, member));
        }
        if (type instanceof BFiniteType) {
            return ((BFiniteType) type).valueSpace.contains(value);
        }
        if (type == BTypes.typeNull) {
            return value == null;
        }
        if (type == BTypes.typeAny) {
            return !(value instanceof ErrorValue);
        }
        if (type == BTypes.typeAnydata) {
            return isAnydata(value);
        }
        if (type == BTypes.typeJSON) {
            return value instanceof RefValue ? isJsonType(((RefValue) value).getType()) : isSimpleJson(value);
        }
        if (value == null) {
            return false;
        }
        if (type == BTypes.typeBoolean) {
            return value instanceof Boolean;
        }
        if (type == BTypes.typeString) {
            return value instanceof String;
        }
        if (type == BTypes.typeInt) {
            return value instanceof Long;
        }
        if (type == BTypes.typeByte) {
            return value instanceof Long && (Long) value >= 0 && (Long) value <= 255;
        }
        if (type == BTypes.typeFloat) {
            return value instanceof Double;
        }
        if (type == BTypes.typeDecimal) {
            return value instanceof DecimalValue;
        }
        if (type == BTypes.typeXML) {
            return value instanceof XMLValue;
        }
        if (type == BTypes.typeError) {
            return value instanceof ErrorValue;
        }
        if (type == BTypes.typeAnyService) {
            return value instanceof ObjectValue;
        }
        if (type == BTypes.typeHandle) {
            return value instanceof HandleValue;
        }
        if (!(value instanceof RefValue)) {
            return false;
        }
        BType ownType = ((RefValue) value).getType();
        if (ownType == type) {
            return true;
        }
        if (type instanceof BRecordType && value instanceof MapValue) {
            return fitsRecord((MapValue<?, ?>) value, (BRecordType) type);
        }
        // A map value fits a map type when each of its current members fits the constraint;
        // Ballerina tests a map by its own inherent type, so there a map<anydata> that holds only
        // strings is not a map<string>.
        if (type instanceof BMapType && value instanceof MapValue) {
            BType constraint = ((BMapType) type).getConstrainedType();
            return ((MapValue<?, ?>) value).values().stream().allMatch(member -> checkIsType(member, constraint));
        }
        // An array value fits an array type only when its element type is the very same type
        // object; in Ballerina an int[] value also tests as any[] or anydata[].
        if (type instanceof BArrayType && ownType instanceof BArrayType) {
            return ((BArrayType) ownType).getElementType() == ((BArrayType) type).getElementType();
        }
        if (type instanceof BTupleType && value instanceof ArrayValue) {
            List<BType> members = ((BTupleType) type).getTupleTypes();
            ArrayValue array = (ArrayValue) value;
            if (array.size() != members.size()) {
                return false;
            }
            for (int i = 0; i < members.size(); i++) {
                if (!checkIsType(array.get(i), members.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static Object checkCast(Object value, BType type) {
        if (checkIsType(value, type)) {
            return value;
        }
        throw new ErrorValue(BTypes.typeError, "{ballerina}TypeCastError",
                "incompatible types: '" + value + "' cannot be cast to '" + type + "'");
    }

    public static boolean isEqual(Object lhs, Object rhs) {
        return Objects.equals(lhs, rhs);
    }

    public static long anyToInt(Object value) {
        if (value instanceof DecimalValue) {
            return ((DecimalValue) value).value.longValue();
        }
        if (value instanceof Double) {
            return Math.round((Double) value);
        }
        return ((Number) value).longValue();
    }

    public static double anyToFloat(Object value) {
        if (value instanceof DecimalValue) {
            return ((DecimalValue) value).value.doubleValue();
        }
        return ((Number) value).doubleValue();
    }

    public static DecimalValue anyToDecimal(Object value) {
        if (value instanceof DecimalValue) {
            return (DecimalValue) value;
        }
        if (value instanceof Double) {
            return new DecimalValue(BigDecimal.valueOf((Double) value));
        }
        return new DecimalValue(BigDecimal.valueOf(((Number) value).longValue()));
    }

    private static boolean fitsRecord(MapValue<?, ?> map, BRecordType type) {
        Map<String, BField> fields = type.getFields();
        for (BField field : fields.values()) {
            if (map.containsKey(field.name)) {
                if (!checkIsType(map.get(field.name), field.type)) {
                    return false;
                }
            } else if ((field.flags & OPTIONAL) == 0) {
                return false;
            }
        }
        for (Object key : map.getKeys()) {
            if (!fields.containsKey(key)
                    && (type.restFieldType == null || !checkIsType(map.get(key), type.restFieldType))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSimpleJson(Object value) {
        return value == null || value instanceof Boolean || value instanceof String || value instanceof Long
                || value instanceof Double || value instanceof DecimalValue;
    }

    /**
     * Whether every value of the type is json. A byte array is not: it is sent as its bytes.
     */
    private static boolean isJsonType(BType type) {
        if (type == BTypes.typeJSON || type == BTypes.typeNull || type == BTypes.typeBoolean
                || type == BTypes.typeString || type == BTypes.typeInt || type == BTypes.typeFloat
                || type == BTypes.typeDecimal) {
            return true;
        }
        if (type instanceof BMapType) {
            return isJsonType(((BMapType) type).getConstrainedType());
        }
        if (type instanceof BArrayType) {
            return isJsonType(((BArrayType) type).getElementType());
        }
        if (type instanceof BUnionType) {
            return ((BUnionType) type).getMemberTypes().stream().allMatch(TypeChecker::isJsonType);
        }
        if (type instanceof BRecordType) {
            BRecordType record = (BRecordType) type;
            return (record.restFieldType == null || isJsonType(record.restFieldType))
                    && record.getFields().values().stream().allMatch(field -> isJsonType(field.type));
        }
        return false;
    }

    private static boolean isAnydata(Object value) {
        if (value instanceof MapValue) {
            return ((MapValue<?, ?>) value).values().stream().allMatch(TypeChecker::isAnydata);
        }
        if (value instanceof ArrayValue) {
            ArrayValue array = (ArrayValue) value;
            for (int i = 0; i < array.size(); i++) {
                if (!isAnydata(array.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return isSimpleJson(value) || value instanceof XMLValue;
    }
}
