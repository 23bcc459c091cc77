/*
 * StreamingProducer.publish calls it for a failed conversion. The Set flags are unused, and the
 * strand is checked only for cancellation.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;

/**
 * Builds the module's Error with a Detail of the given message and, when not null, cause.
 */
public class error {

    public static ErrorValue prepareError(Strand strand, String message, boolean messageSet, ErrorValue cause,
            boolean causeSet) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue detail = new $value$Detail(___init.$type$Detail);
        MapUtils.handleMapStore(detail, "message", message);
        // A null cause leaves the key out of the map instead of storing nil.
        if (cause != null) {
            MapUtils.handleMapStore(detail, "cause", cause);
        }
        // Same NATS_ERROR reason as publish's closed-connection error.
        return new ErrorValue(___init.$type$Error, (String) ___init.NATS_ERROR, detail);
    }
}
