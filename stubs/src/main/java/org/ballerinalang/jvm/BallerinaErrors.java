// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;

/**
 * Errors of the runtime itself.
 */
public class BallerinaErrors {
    public static ErrorValue createCancelledFutureError() {
        return new ErrorValue(BTypes.typeError, "{ballerina}FutureAlreadyCancelled", null);
    }
}
