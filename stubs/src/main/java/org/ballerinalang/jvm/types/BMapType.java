// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.types;

/**
 * A map type with the type of its values.
 */
public class BMapType extends BType {
    private final BType constrainedType;

    public BMapType(BType constrainedType) {
        super("map<" + constrainedType.getName() + ">", null);
        this.constrainedType = constrainedType;
    }

    public BType getConstrainedType() {
        return constrainedType;
    }
}
