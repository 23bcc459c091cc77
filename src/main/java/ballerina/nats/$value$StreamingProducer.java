/*
 * Backs a NATS Streaming producer object on the Ballerina JVM runtime. It holds one field,
 * connection, which __init, publish and close read and write through get and set. Each of these
 * three methods is a numbered-state machine: on entry it pops a frame from the strand when
 * resumeIndex is above zero and restores its locals and state from it. When a nested call leaves
 * the strand yielded, the method pushes a fresh frame and returns, so the next call resumes at the
 * same step. Calls by name go through call, which hands back a pending external result when the
 * strand is blocked on an extern.
 */
package ballerina.nats;

import ballerina.utils.built_in_methods;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.observability.ObserveUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.streaming.producer.Publish;

public class $value$StreamingProducer extends AbstractObjectValue implements ObjectValue {


    /**
     * Set by __init to the connection passed in; close sets it to null, which publish then reports
     * as a closed client.
     */
    Object connection;
    public final BLock $lockconnection = new BLock();


    /**
     * Returns the result of externPublish, or an error value when the client is closed or the
     * payload fails conversion. While the strand is yielded it returns null with its frame saved.
     * subjectSet and dataSet are only carried through the frame.
     */
    public Object publish(Strand strand, String subject, boolean subjectSet, Object data, boolean dataSet) {
        try {
            // Clears the strand's channel details and checks cancellation before any state is
            // read, so a cancelled strand throws before touching a frame.
            strand.updateChannelDetails(new ChannelDetails[0]);
            if (strand.cancel) {
                throw BallerinaErrors.createCancelledFutureError();
            }
            boolean isClosed = false;
            Object connectionValue = null;
            String errorReason = null;
            Object clonedDetail = null;
            Object errorDetail = null;
            Object convertedData = null;
            boolean conversionFailed = false;
            String conversionMessage = null;
            ErrorValue conversionCause = null;
            // The step to run next; 0 marks a fresh call and anything else comes from a saved
            // frame.
            int state = 0;
            if (strand.resumeIndex > 0) {
                // Popping with a pre-decrement pairs with the post-increment push at the end, so
                // nested resumable calls each find their own frame in stack order.
                StreamingProducer_publishFrame frame = (StreamingProducer_publishFrame) strand.frames[--strand.resumeIndex];
                subject = frame._2;
                subjectSet = frame._syn0;
                data = frame._3;
                dataSet = frame._syn1;
                isClosed = frame._4;
                connectionValue = frame._5;
                errorReason = frame._10;
                clonedDetail = frame._11;
                errorDetail = frame._13;
                convertedData = frame._21;
                conversionFailed = frame._24;
                conversionMessage = frame._26;
                conversionCause = frame._27;
                state = frame.state;
            }
            Object result = null;
            // Each case is a point where the strand resumes after it has yielded.
            resume:
            while (true) {
                switch (state) {
                    case 0:
                        // Observation starts only on a fresh call; every return below stops it,
                        // and so does the catch block.
                        ObserveUtils.startCallableObservation(strand, "ballerina/nats/StreamingProducer", "publish");
                        connectionValue = this.get("connection");
                        // A null connection, which close leaves behind, counts as closed.
                        isClosed = TypeChecker.checkIsType(connectionValue, BTypes.typeNull);
                        // fall through
                    case 1:
                        if (isClosed) {
                            errorReason = (String) ___init.NATS_ERROR;
                            MapValue detail = new $value$Detail(___init.$type$Detail);
                            MapUtils.handleMapStore(detail, "message", "NATS Streaming Client has been closed.");
                            errorDetail = detail;
                            // Routes to step 3, which clones and then freezes the detail before
                            // building the error.
                            state = 3;
                        } else {
                            state = 11;
                        }
                        continue;
                    case 2:
                    // On resume with the strand blocked on an extern, the clone result is read
                    // from returnValue instead of calling clone again.
                    case 3: {
                        state = 3;
                        Object cloned;
                        if (strand.isBlockedOnExtern()) {
                            strand.blockedOnExtern = false;
                            cloned = strand.returnValue;
                        } else {
                            cloned = built_in_methods.clone(strand, errorDetail, true);
                        }
                        // If clone yielded, leave the loop so a frame with state 3 is saved and
                        // this step reruns on resume.
                        if (strand.isYielded()) {
                            break resume;
                        }
                        clonedDetail = (MapValue) cloned;
                        state = 7;
                        continue;
                    }
                    case 6:
                    case 7: {
                        state = 7;
                        Object frozen;
                        if (strand.isBlockedOnExtern()) {
                            strand.blockedOnExtern = false;
                            frozen = strand.returnValue;
                        } else {
                            frozen = built_in_methods.freeze(strand, clonedDetail, true);
                        }
                        if (strand.isYielded()) {
                            break resume;
                        }
                        // The error carries NATS_ERROR as reason and the frozen copy of the detail
                        // whose message says the client is closed.
                        result = new ErrorValue(___init.$type$Error, errorReason, frozen);
                        ObserveUtils.stopObservation(strand);
                        return result;
                    }
                    case 8:
                    case 9:
                    case 10:
                    case 11: {
                        state = 11;
                        // This and the following steps run whenever the connection is not null.
                        Object converted = commons.convertData(strand, data, true);
                        if (strand.isYielded()) {
                            break resume;
                        }
                        convertedData = converted;
                        // An error value from convertData marks failure: such a payload goes to
                        // step 15, while any other value goes to step 21.
                        conversionFailed = TypeChecker.checkIsType(convertedData, BTypes.typeError);
                    }
                    // fall through
                    case 12:
                    case 13:
                        if (conversionFailed) {
                            conversionMessage = "Error in data conversion";
                            conversionCause = (ErrorValue) convertedData;
                            state = 15;
                        } else {
                            state = 21;
                        }
                        continue;
                    case 14:
                    case 15: {
                        state = 15;
                        // Builds the returned error from the fixed message, with the conversion
                        // error as its cause.
                        ErrorValue prepared = error.prepareError(strand, conversionMessage, true, conversionCause, true);
                        if (strand.isYielded()) {
                            break resume;
                        }
                        result = prepared;
                        ObserveUtils.stopObservation(strand);
                        return result;
                    }
                    case 20:
                    case 21: {
                        state = 21;
                        // Arguments follow the layout call unpacks for externPublish: subject, its
                        // set flag, the converted payload and its set flag. Both flags are true
                        // because both values are present.
                        Object[] args = new Object[4];
                        args[0] = subject;
                        args[1] = true;
                        args[2] = convertedData;
                        args[3] = true;
                        // Going through call means that, on resume with the strand blocked on an
                        // extern, call returns the stored value instead of publishing again.
                        Object published = this.call(strand, "externPublish", args);
                        if (strand.isYielded()) {
                            break resume;
                        }
                        result = published;
                        ObserveUtils.stopObservation(strand);
                        return result;
                    }
                    case 4:
                    case 5:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        // States with no step of their own end the call with the current result,
                        // which is null here.
                        ObserveUtils.stopObservation(strand);
                        return result;
                    default:
                        // An unknown state leaves the loop and is saved in a frame just like a
                        // yield.
                        break resume;
                }
            }
            // Reached only after a yield or an unknown state. Every local and the current state go
            // into the frame, which is pushed at resumeIndex before the index is incremented.
            StreamingProducer_publishFrame frame = new StreamingProducer_publishFrame();
            frame._2 = subject;
            frame._syn0 = subjectSet;
            frame._3 = data;
            frame._syn1 = dataSet;
            frame._4 = isClosed;
            frame._5 = connectionValue;
            frame._10 = errorReason;
            frame._11 = clonedDetail;
            frame._13 = errorDetail;
            frame._21 = convertedData;
            frame._24 = conversionFailed;
            frame._26 = conversionMessage;
            frame._27 = conversionCause;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            // Null while yielded; the real result comes on a later call that resumes from the
            // frame.
            return result;
        } catch (Throwable e) {
            // Any exception still ends the observation before it propagates.
            ObserveUtils.stopObservation(strand);
            throw e;
        }
    }

    /**
     * Hands this object to Publish together with subject and payload; the two set flags are not
     * passed on.
     */
    public Object externPublish(Strand strand, String subject, boolean subjectSet, Object data, boolean dataSet) {
        return Publish.externPublish(strand, this, subject, data);
    }

    /**
     * Returns null when connection is not a Connection; otherwise it returns what
     * detachFromNatsConnection gives for the previous connection. Unlike publish, it starts no
     * observation.
     */
    public Object close(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        boolean isConnected = false;
        Object connectionValue = null;
        Object previousConnection = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingProducer_closeFrame frame = (StreamingProducer_closeFrame) strand.frames[--strand.resumeIndex];
            isConnected = frame._2;
            connectionValue = frame._3;
            previousConnection = frame._15;
            state = frame.state;
        }
        Object result = null;
        suspend:
        {
            switch (state) {
                case 0:
                    connectionValue = this.get("connection");
                    // A type check against Connection, so a null field, as left by an earlier
                    // close, is treated as not connected.
                    isConnected = TypeChecker.checkIsType(connectionValue, ___init.$type$Connection);
                    // fall through
                case 1:
                    if (!isConnected) {
                        return result;
                    }
                    // The connection is captured before the field is cleared, so publish reports a
                    // closed client from here on, even while the detach is still pending.
                    previousConnection = this.get("connection");
                    this.set("connection", null);
                    break;
                case 2:
                // States 2 and 3 go straight to the detach, using previousConnection restored from
                // the frame.
                case 3:
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    return result;
                default:
                    break suspend;
            }
            // Set before the detach so that a yield saves state 3 and the resume skips clearing
            // the field again.
            state = 3;
            Object detached;
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                detached = strand.returnValue;
            } else {
                // Detaches this producer from the connection captured above, not from the field,
                // which is already null.
                detached = streaming_producer.detachFromNatsConnection(strand, this, true, previousConnection, true);
            }
            if (strand.isYielded()) {
                break suspend;
            }
            result = detached;
            return result;
        }
        // Saves the locals and state and pushes the frame, the same way publish does.
        StreamingProducer_closeFrame frame = new StreamingProducer_closeFrame();
        frame._2 = isConnected;
        frame._3 = connectionValue;
        frame._15 = previousConnection;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Stores the connection, then creates the streaming connection. A false set flag means the
     * caller left that argument out, and its default is applied on every entry, including resumes.
     */
    public void __init(Strand strand, ObjectValue conn, boolean connSet, Object clientId, boolean clientIdSet,
            String clusterId, boolean clusterIdSet, Object streamingConfig, boolean streamingConfigSet) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingProducer___initFrame frame = (StreamingProducer___initFrame) strand.frames[--strand.resumeIndex];
            conn = frame._2;
            connSet = frame._syn0;
            clientId = frame._3;
            clientIdSet = frame._syn1;
            clusterId = frame._6;
            clusterIdSet = frame._syn2;
            streamingConfig = frame._8;
            streamingConfigSet = frame._syn3;
            state = frame.state;
        }
        // Defaults for the parameters the caller left out.
        if (!clientIdSet) {
            clientId = null;
        }
        if (!clusterIdSet) {
            // For example, a call that gives only conn and clientId connects with the cluster id
            // test-cluster.
            clusterId = "test-cluster";
        }
        if (!streamingConfigSet) {
            streamingConfig = null;
        }
        switch (state) {
            case 0:
                // Only a fresh call stores the field; a resume at state 1 skips straight to the
                // connection step.
                this.set("connection", conn);
                // fall through
            case 1:
                state = 1;
                // On resume with the strand blocked on an extern, that external work has already
                // run, so the flag is cleared and createStreamingConnection is not called again.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                } else {
                    streaming_producer.createStreamingConnection(strand, this, true, conn, true, clusterId, true,
                            clientId, true, streamingConfig, true);
                }
                if (strand.isYielded()) {
                    // On a yield, leave the switch so a frame with state 1 is saved.
                    break;
                }
                return;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return;
            default:
                break;
        }
        // Saves all the parameters and the set flags so the defaulting above gives the same values
        // on resume.
        StreamingProducer___initFrame frame = new StreamingProducer___initFrame();
        frame._2 = conn;
        frame._syn0 = connSet;
        frame._3 = clientId;
        frame._syn1 = clientIdSet;
        frame._6 = clusterId;
        frame._syn2 = clusterIdSet;
        frame._8 = streamingConfig;
        frame._syn3 = streamingConfigSet;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
    }

    public $value$StreamingProducer(BObjectType type) {
        super(type);
    }

    /**
     * Dispatches a method by name, casting the positional arguments in parameter order. An unknown
     * name throws BLangRuntimeException.
     */
    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "externPublish":
                // A strand blocked on an extern gets back the stored result without externPublish
                // being called again.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return strand.returnValue;
                }
                return externPublish(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            // Both names reach __init, which returns nothing, so call returns null for them.
            case "$__init$":
            case "__init":
                __init(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3],
                        (String) args[4], (Boolean) args[5], args[6], (Boolean) args[7]);
                return null;
            case "publish":
                return publish(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "close":
                return close(strand);
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String name) {
        switch (name) {
            case "connection":
                return connection;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // checkFieldUpdate runs before the name is matched, so its checks apply even to names that
        // then throw.
        checkFieldUpdate(name, value);
        switch (name) {
            case "connection":
                this.connection = value;
                return;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

}
