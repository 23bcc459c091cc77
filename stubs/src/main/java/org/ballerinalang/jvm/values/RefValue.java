// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;

/**
 * A value that has a type of its own and can be frozen.
 */
public interface RefValue {
    BType getType();

    void freezeDirect();

    boolean isFrozen();
}
