// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.observability;

import org.ballerinalang.jvm.scheduling.Strand;

/**
 * Observation of calls; this stand-in observes nothing.
 */
public class ObserveUtils {
    public static void startCallableObservation(Strand strand, String serviceName, String resourceName) {
    }

    public static void stopObservation(Strand strand) {
    }
}
