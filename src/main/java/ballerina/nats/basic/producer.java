/*
 * Returns annotation maps, each a new empty map whose values are typed any. Both functions follow
 * the strand's resume protocol: when resumeIndex is above zero, a saved frame supplies the state
 * and the map, and only state 0 builds a new map.
 */
package ballerina.nats.basic;

import ballerina.nats.$annot_func$1Frame;
import ballerina.nats.$annot_func$3Frame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * Annotation maps of Producer.publish and Producer.request; both are empty.
 */
public class producer {

    public static MapValue $annot_func$1(Strand strand) {
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        MapValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // Popping decrements resumeIndex first, so the frame read is the one on top of the
            // stack.
            $annot_func$1Frame frame = ($annot_func$1Frame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        switch (state) {
            case 0:
                result = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            // State 0 falls through to here, so states 0 and 1 both return the map; state 1
            // returns the one restored from the frame.
            case 1:
                break;
            // Any other state saves a frame with the same state and map and advances resumeIndex,
            // so the next call lands here again.
            default: {
                $annot_func$1Frame frame = new $annot_func$1Frame();
                frame._0 = result;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    /**
     * Same steps as $annot_func$1, using its own frame type.
     */
    public static MapValue $annot_func$3(Strand strand) {
        if (strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        MapValue result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            $annot_func$3Frame frame = ($annot_func$3Frame) strand.frames[--strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        switch (state) {
            case 0:
                result = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            case 1:
                break;
            default: {
                $annot_func$3Frame frame = new $annot_func$3Frame();
                frame._0 = result;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }
}
