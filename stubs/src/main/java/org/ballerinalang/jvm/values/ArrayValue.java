// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

/**
 * An array or tuple value: a byte[] for byte arrays, the elements otherwise.
 */
public class ArrayValue implements RefValue {
    private final BType type;
    private final byte[] bytes;
    private final Object[] values;
    private volatile boolean frozen;

    public ArrayValue(byte[] bytes) {
        this.type = new BArrayType(BTypes.typeByte, -1);
        this.bytes = bytes;
        this.values = null;
    }

    public ArrayValue(BType type, Object[] values) {
        this.type = type;
        this.bytes = null;
        this.values = values;
    }

    @Override
    public BType getType() {
        return type;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Object get(long index) {
        return bytes != null ? Long.valueOf(bytes[(int) index] & 0xff) : values[(int) index];
    }

    public int size() {
        return bytes != null ? bytes.length : values.length;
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
