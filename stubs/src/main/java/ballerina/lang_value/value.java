// Stand-in for the host's library module ballerina.lang_value: value:toString and value:toJsonString.
package ballerina.lang_value;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;

public class value {

    /**
     * The display text of a value: a string as it is, nil as empty, a number, boolean, decimal or
     * xml as its literal text, a map as its key=value pairs and an array as its members, each
     * separated by a space. Only toJsonString gives JSON text.
     */
    public static String toString(Strand strand, Object value, boolean valueSet) {
        if (value == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (value instanceof MapValue) {
            for (Object entry : ((MapValue<?, ?>) value).entrySet()) {
                text.append(text.length() == 0 ? "" : " ").append(((Map.Entry<?, ?>) entry).getKey()).append('=')
                        .append(toString(strand, ((Map.Entry<?, ?>) entry).getValue(), true));
            }
            return text.toString();
        }
        if (value instanceof ArrayValue) {
            for (int i = 0; i < ((ArrayValue) value).size(); i++) {
                text.append(i == 0 ? "" : " ").append(toString(strand, ((ArrayValue) value).get(i), true));
            }
            return text.toString();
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
