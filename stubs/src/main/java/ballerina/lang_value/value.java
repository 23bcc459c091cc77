// Stand-in for the host's library module ballerina.lang_value: value:toString and value:toJsonString.
package ballerina.lang_value;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;

public class value {

    /**
     * The text of a value: a string as it is, nil as empty, a number, boolean, decimal or xml as
     * its literal text, a map or array as its JSON text.
     */
    public static String toString(Strand strand, Object value, boolean valueSet) {
        if (value == null) {
            return "";
        }
        if (value instanceof MapValue || value instanceof ArrayValue) {
            return toJsonString(strand, value, true);
        }
        return String.valueOf(value);
    }

    public static String toJsonString(Strand strand, Object value, boolean valueSet) {
        StringBuilder json = new StringBuilder();
        appendJson(json, value);
        return json.toString();
    }

    private static void appendJson(StringBuilder json, Object value) {
        if (value instanceof String) {
            json.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    json.append('\\').append(c);
                } else if (c < 0x20) {
                    json.append(String.format("\\u%04x", (int) c));
                } else {
                    json.append(c);
                }
            }
            json.append('"');
        } else if (value instanceof MapValue) {
            json.append('{');
            String separator = "";
            for (Object entry : ((MapValue<?, ?>) value).entrySet()) {
                json.append(separator);
                appendJson(json, ((Map.Entry<?, ?>) entry).getKey());
                json.append(':');
                appendJson(json, ((Map.Entry<?, ?>) entry).getValue());
                separator = ",";
            }
            json.append('}');
        } else if (value instanceof ArrayValue) {
            ArrayValue array = (ArrayValue) value;
            json.append('[');
            for (int i = 0; i < array.size(); i++) {
                json.append(i == 0 ? "" : ",");
                appendJson(json, array.get(i));
            }
            json.append(']');
        } else {
            json.append(value);
        }
    }
}
