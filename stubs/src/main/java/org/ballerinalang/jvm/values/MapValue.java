// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

import java.util.Map;

/**
 * A map or record value. K and V name the record's key and value types only: the entries are
 * Object to Object, so that the generated record classes can override with raw types.
 */
public interface MapValue<K, V> extends Map<Object, Object>, RefValue {
    Object[] getKeys();
}
