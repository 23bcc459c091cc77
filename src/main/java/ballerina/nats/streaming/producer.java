/*
 * Builds a new map typed map<any> each time state 0 runs, while a resumed call reuses the map
 * saved in its frame. It has the same shape as the functions in the basic producer class.
 */
package ballerina.nats.streaming;

import ballerina.nats.$annot_func$5Frame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * Annotation map of StreamingProducer.publish; it is empty.
 */
public class producer {

    public static MapValue $annot_func$5(Strand strand) {
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        MapValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            $annot_func$5Frame frame = ($annot_func$5Frame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        switch (state) {
            case 0:
                result = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            // States 0 and 1 return normally without touching strand.frames.
            case 1:
                break;
            // Other states push the frame back with the same state, so after the earlier pop the
            // net change to resumeIndex is zero.
            default: {
                $annot_func$5Frame frame = new $annot_func$5Frame();
                frame._0 = result;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }
}
