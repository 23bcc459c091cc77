// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.util;

/**
 * Compares the running Java version with the one the module was built for.
 */
public class CompatibilityChecker {
    public static void verifyJavaCompatibility(String compiledVersion) {
        int running = majorVersion(System.getProperty("java.version"));
        if (running < majorVersion(compiledVersion)) {
            System.err.println("warning: the module was built for Java " + compiledVersion
                    + ", running on " + System.getProperty("java.version"));
        }
    }

    private static int majorVersion(String version) {
        String[] parts = version.split("[._+-]");
        int first = Integer.parseInt(parts[0]);
        return first == 1 && parts.length > 1 ? Integer.parseInt(parts[1]) : first;
    }
}
