// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.types;

/**
 * The type of a typedesc value, constrained to the type it describes.
 */
public class BTypedescType extends BType {
    public final BType constraint;

    public BTypedescType(BType constraint) {
        super("typedesc", null);
        this.constraint = constraint;
    }
}
