// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.scheduling;

import java.util.ArrayDeque;
import java.util.Queue;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;

/**
 * Runs scheduled functions on the thread that calls start, one after the other.
 */
public class Scheduler {
    private final Queue<Runnable> runnables = new ArrayDeque<>();

    public Scheduler(boolean immortal) {
    }

    public Scheduler(int numThreads, boolean immortal) {
    }

    /**
     * Puts a new strand into params[0]; the function runs at the next start.
     */
    public FutureValue scheduleFunction(Object[] params, FPValue<Object[], Object> fp, Strand parent, BType returnType) {
        FutureValue future = new FutureValue();
        future.strand = new Strand(this, parent, null);
        params[0] = future.strand;
        synchronized (runnables) {
            runnables.add(() -> {
                try {
                    future.result = fp.apply(params);
                } catch (Throwable e) {
                    future.panic = e;
                }
            });
        }
        return future;
    }

    public void start() {
        Runnable next;
        while (true) {
            synchronized (runnables) {
                next = runnables.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}
