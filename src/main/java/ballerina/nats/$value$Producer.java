/*
 * Represents a NATS producer as a runtime object whose one field, conn, holds the connection
 * stored by __init and is set to nil by close. publish and request both run through send, which
 * rejects a nil conn, converts the payload with commons.convertData and then calls the extern
 * named for the operation through call. Each resumable method keeps a state number. When the
 * strand yields, it pushes a frame onto strand.frames, so the next call on the same strand pops
 * that frame and continues at the saved state. call routes Ballerina method names to these bodies
 * and extern names to the Init, Publish, Request and Close classes.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.observability.ObserveUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.basic.producer.Close;
import org.ballerinalang.nats.basic.producer.Init;
import org.ballerinalang.nats.basic.producer.Publish;
import org.ballerinalang.nats.basic.producer.Request;

/**
 * Ballerina NATS Producer object with the single field "conn", a Connection or nil once closed.
 * Its methods can pause the running strand and continue later from a frame on strand.frames.
 */
public class $value$Producer extends AbstractObjectValue implements ObjectValue {

    /**
     * Holds the value passed to __init until close replaces it with null, which send then treats
     * as a closed producer.
     */
    Object conn;
    public final BLock $lockconn = new BLock();

    public $value$Producer(BObjectType type) {
        super(type);
    }

    /**
     * Stores the connection, then attaches the producer to it.
     */
    public void __init(Strand strand, ObjectValue conn, boolean connSet) {
        // A cancelled strand stops here with an error before any frame is popped or any field is
        // written.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        // A positive resumeIndex means this call continues an earlier yield: the top frame is
        // popped, and its saved arguments and state replace the ones passed in.
        if (strand.resumeIndex > 0) {
            Producer___initFrame frame = (Producer___initFrame) strand.frames[--strand.resumeIndex];
            conn = frame._2;
            connSet = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            // Only a fresh call stores conn; a resumed call in state 1 skips the store and goes
            // straight to init.
            case 0:
                this.set("conn", conn);
                // fall through
            case 1:
                // The state is set before the call, so a frame saved on yield points back at init.
                // On resume, call() finds the blocked-on-extern flag and returns the stored value
                // instead of running Init.init again.
                state = 1;
                this.call(strand, "init", new Object[]{conn, true});
                if (strand.isYielded()) {
                    break;
                }
                return;
            case 2:
            case 3:
                return;
            default:
                break;
        }
        // Reached only after a yield: the frame keeps the arguments and the state for the resumed
        // run.
        Producer___initFrame frame = new Producer___initFrame();
        frame._2 = conn;
        frame._syn0 = connSet;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
    }

    /**
     * Returns an error when the producer is closed or the data cannot be converted, else what
     * externPublish returns. An omitted replyTo is nil.
     */
    public Object publish(Strand strand, String subject, boolean subjectSet, Object data, boolean dataSet,
            Object replyTo, boolean replyToSet) {
        // replyTo becomes send's third argument and reaches Publish.externPublish as args[4].
        return send(strand, "externPublish", subject, subjectSet, data, dataSet, replyTo, replyToSet);
    }

    /**
     * Same checks and conversion as publish; the reply comes back as a Message. An omitted
     * duration is nil, which waits without limit.
     */
    public Object request(Strand strand, String subject, boolean subjectSet, Object data, boolean dataSet,
            Object duration, boolean durationSet) {
        // duration takes the same slot that replyTo takes in publish and reaches
        // Request.externRequest as args[4].
        return send(strand, "externRequest", subject, subjectSet, data, dataSet, duration, durationSet);
    }

    /**
     * The body publish and request share: the closed check, the data conversion and the extern
     * call named by extern, with the third argument passed on as it is.
     */
    private Object send(Strand strand, String extern, String subject, boolean subjectSet, Object data,
            boolean dataSet, Object third, boolean thirdSet) {
        // Any Throwable from the body, including one raised by an extern, stops the observation
        // and is rethrown unchanged.
        try {
            strand.updateChannelDetails(new ChannelDetails[0]);
            if (strand.cancel) {
                throw BallerinaErrors.createCancelledFutureError();
            }
            boolean isClosed = false;
            Object convertedData = null;
            boolean conversionFailed = false;
            String errorMessage = null;
            ErrorValue errorCause = null;
            int state = 0;
            // publish and request both save and restore Producer_publishFrame, so a resumed
            // request gets its duration back from the slot publish uses for replyTo.
            if (strand.resumeIndex > 0) {
                Producer_publishFrame frame = (Producer_publishFrame) strand.frames[--strand.resumeIndex];
                subject = frame._2;
                subjectSet = frame._syn0;
                data = frame._3;
                dataSet = frame._syn1;
                third = frame._6;
                thirdSet = frame._syn2;
                isClosed = frame._4;
                convertedData = frame._21;
                conversionFailed = frame._24;
                errorMessage = frame._26;
                errorCause = frame._27;
                state = frame.state;
            }
            // This runs after a restore too, because the flag itself comes back from the frame.
            if (!thirdSet) {
                third = null;
            }
            Object result = null;
            // States move by continue, and break resume leaves the loop only to save a frame.
            // Example: an open producer with convertible data runs states 0, 11, 21 and returns
            // the extern result; a nil conn runs 0 then 15 and returns "Producer has been closed."
            resume:
            while (true) {
                switch (state) {
                    case 0:
                        // The observation starts only in state 0, so a resumed call does not start
                        // a second one; every return path below stops it.
                        ObserveUtils.startCallableObservation(strand, "ballerina/nats/Producer", extern);
                        // Only a nil conn counts as closed, and close sets it to nil.
                        isClosed = TypeChecker.checkIsType(this.get("conn"), BTypes.typeNull);
                        if (isClosed) {
                            errorMessage = "Producer has been closed.";
                            state = 15;
                        } else {
                            state = 11;
                        }
                        continue;
                    case 11: {
                        // If conversion yields, the state stays 11, and the resumed call runs
                        // convertData again from the saved frame.
                        Object converted = commons.convertData(strand, data, true);
                        if (strand.isYielded()) {
                            break resume;
                        }
                        convertedData = converted;
                        // convertData reports failure by returning an error value rather than
                        // throwing; that value becomes the cause of the error this method returns.
                        conversionFailed = TypeChecker.checkIsType(convertedData, BTypes.typeError);
                        if (conversionFailed) {
                            errorMessage = "Error in data conversion";
                            errorCause = (ErrorValue) convertedData;
                            state = 15;
                        } else {
                            state = 21;
                        }
                        continue;
                    }
                    case 15: {
                        // The cause flag is true only after a failed conversion, so the
                        // closed-producer error carries no cause.
                        ErrorValue prepared = error.prepareError(strand, errorMessage, true, errorCause,
                                errorCause != null);
                        if (strand.isYielded()) {
                            break resume;
                        }
                        ObserveUtils.stopObservation(strand);
                        return prepared;
                    }
                    case 21: {
                        // Each value is followed by true so that call() finds the values at
                        // args[0], args[2] and args[4].
                        Object sent = this.call(strand, extern, new Object[]{subject, true, convertedData, true,
                                third, true});
                        if (strand.isYielded()) {
                            break resume;
                        }
                        result = sent;
                        ObserveUtils.stopObservation(strand);
                        return result;
                    }
                    default:
                        break resume;
                }
            }
            // Reached only on a yield or an unknown state; result is still null here, so the
            // yielded call returns null to its caller.
            Producer_publishFrame frame = new Producer_publishFrame();
            frame._2 = subject;
            frame._syn0 = subjectSet;
            frame._3 = data;
            frame._syn1 = dataSet;
            frame._6 = third;
            frame._syn2 = thirdSet;
            frame._4 = isClosed;
            frame._21 = convertedData;
            frame._24 = conversionFailed;
            frame._26 = errorMessage;
            frame._27 = errorCause;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        } catch (Throwable e) {
            ObserveUtils.stopObservation(strand);
            throw e;
        }
    }

    /**
     * Sets conn to nil and detaches the producer from the connection; nil without detaching when
     * conn is not a Connection, so a second close does nothing.
     */
    public Object close(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The locals restored from the frame let a resumed call skip the type check and the
        // clearing of conn.
        boolean isConnected = false;
        Object previousConnection = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Producer_closeFrame frame = (Producer_closeFrame) strand.frames[--strand.resumeIndex];
            isConnected = frame._2;
            previousConnection = frame._15;
            state = frame.state;
        }
        Object result = null;
        suspend:
        {
            switch (state) {
                case 0:
                    isConnected = TypeChecker.checkIsType(this.get("conn"), ___init.$type$Connection);
                    if (!isConnected) {
                        return result;
                    }
                    // The connection is kept in a local before conn is cleared, so the detach call
                    // still has it while any later send already sees nil.
                    previousConnection = this.get("conn");
                    this.set("conn", null);
                    // fall through
                case 3:
                    // A frame saved with state 3 makes the resumed call skip the clearing above;
                    // call() then returns the stored extern result from the strand.
                    state = 3;
                    Object detached = this.call(strand, "externClose", new Object[]{previousConnection, true});
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    result = detached;
                    return result;
                default:
                    break suspend;
            }
        }
        Producer_closeFrame frame = new Producer_closeFrame();
        frame._2 = isConnected;
        frame._15 = previousConnection;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand strand, String name, Object... args) {
        // Dispatches by method name; each argument is followed by its Boolean "Set" flag. A resume
        // after a blocking extern call answers from strand.returnValue instead of calling again.
        switch (name) {
            case "$__init$":
            case "__init":
                __init(strand, (ObjectValue) args[0], (Boolean) args[1]);
                return null;
            case "publish":
                return publish(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3], args[4],
                        (Boolean) args[5]);
            case "request":
                return request(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3], args[4],
                        (Boolean) args[5]);
            case "close":
                return close(strand);
            default:
                break;
        }
        // This check comes after the first switch, so the flag short-circuits only extern names
        // and never the Ballerina-level methods above.
        if (strand.isBlockedOnExtern()) {
            strand.blockedOnExtern = false;
            return strand.returnValue;
        }
        switch (name) {
            case "init":
                Init.init(strand, this, (ObjectValue) args[0]);
                return null;
            case "externPublish":
                // args[1], args[3] and args[5] are the Set flags and are not passed to the extern.
                return Publish.externPublish(strand, this, (String) args[0], args[2], args[4]);
            case "externRequest":
                return Request.externRequest(strand, this, (String) args[0], args[2], args[4]);
            case "externClose":
                return Close.externClose(strand, this, (ObjectValue) args[0]);
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String name) {
        // conn is the only name get accepts; any other name throws rather than returning null.
        switch (name) {
            case "conn":
                return conn;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // checkFieldUpdate runs before the switch, so a value it rejects by throwing leaves conn
        // unchanged.
        checkFieldUpdate(name, value);
        switch (name) {
            case "conn":
                this.conn = value;
                return;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
