// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.util;

import org.ballerinalang.jvm.values.ErrorValue;

/**
 * What a program does with a panic or an error result of its init, start or stop.
 */
public class RuntimeUtils {
    public static void handleRuntimeErrors(Throwable panic) {
        System.err.println("error: " + panic);
        Runtime.getRuntime().exit(1);
    }

    public static void handleRuntimeReturnValues(Object returnValue) {
        if (returnValue instanceof ErrorValue) {
            System.err.println("error: " + returnValue);
            Runtime.getRuntime().exit(1);
        }
    }

    public static void silentlyLogBadSad(Throwable panic) {
        System.err.println("error: " + panic);
    }
}
