// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;

/**
 * An object value: methods by name through call (each argument followed by its supplied flag),
 * fields through get and set, and native data for the natives.
 */
public interface ObjectValue extends RefValue {
    Object call(Strand strand, String funcName, Object... args);

    Object get(String fieldName);

    void set(String fieldName, Object value);

    @Override
    BObjectType getType();

    void addNativeData(String key, Object data);

    Object getNativeData(String key);
}
