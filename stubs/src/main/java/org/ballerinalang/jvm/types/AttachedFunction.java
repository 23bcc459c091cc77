// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.types;

/**
 * A method of an object type; it carries the annotations stored under "Type.method".
 */
public class AttachedFunction extends BAnnotatableType {
    public final String funcName;
    public final BObjectType parent;
    public final BFunctionType type;
    public final int flags;

    public AttachedFunction(String funcName, BObjectType parent, BFunctionType type, int flags) {
        super(funcName, null);
        this.funcName = funcName;
        this.parent = parent;
        this.type = type;
        this.flags = flags;
    }
}
