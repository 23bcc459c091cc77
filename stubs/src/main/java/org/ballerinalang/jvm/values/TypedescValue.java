// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypedescType;

/**
 * A typedesc value: the type it describes.
 */
public class TypedescValue {
    private final BType describingType;

    public TypedescValue(BTypedescType type) {
        this.describingType = type.constraint;
    }

    public BType getDescribingType() {
        return describingType;
    }
}
