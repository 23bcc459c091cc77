// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.types;

/**
 * A type: the built-in ones are the singletons of BTypes, compared by identity.
 */
public class BType {
    protected final String typeName;
    protected final BPackage pkg;

    public BType(String typeName, BPackage pkg) {
        this.typeName = typeName;
        this.pkg = pkg;
    }

    public String getName() {
        return typeName;
    }

    public BPackage getPackage() {
        return pkg;
    }

    @Override
    public String toString() {
        return pkg == null ? typeName : pkg + ":" + typeName;
    }
}
