// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.types;

/**
 * The org, name and version of a module.
 */
public class BPackage {
    public final String orgName;
    public final String name;
    public final String version;

    public BPackage(String orgName, String name, String version) {
        this.orgName = orgName;
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return orgName + "/" + name;
    }
}
