// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

import java.util.LinkedHashMap;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;

/**
 * A map value of a map or record type. Every store goes through putValue, which the record
 * classes override for their fields.
 */
public class MapValueImpl<K, V> extends LinkedHashMap<Object, Object> implements MapValue<K, V> {
    private final BType type;
    private volatile boolean frozen;

    public MapValueImpl(BType type) {
        this.type = type;
    }

    @Override
    public BType getType() {
        return type;
    }

    @Override
    public Object put(Object key, Object value) {
        if (frozen) {
            throw new BLangRuntimeException("modification not allowed on readonly value");
        }
        return putValue(key, value);
    }

    protected Object putValue(Object key, Object value) {
        return super.put(key, value);
    }

    @Override
    public Object[] getKeys() {
        return keySet().toArray(new String[0]);
    }

    @Override
    public void freezeDirect() {
        frozen = true;
    }

    @Override
    public boolean isFrozen() {
        return frozen;
    }
}
