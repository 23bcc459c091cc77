// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.scheduling.Strand;

/**
 * The outcome of a scheduled function: its strand, then its result or the Throwable it panicked with.
 */
public class FutureValue {
    public Strand strand;
    public Object result;
    public Throwable panic;
}
