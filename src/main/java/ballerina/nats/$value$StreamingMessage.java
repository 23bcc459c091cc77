/*
 * Holds a message subject string and an array content as a runtime object: __init stores both
 * through set, getSubject and getData read them back through get, and ack passes the object to
 * Ack.ack inside an observation. The call method dispatches on a method-name string to these
 * methods, while get and set map the two field names onto Java fields and reject any other name.
 * __init, getData and getSubject share one suspend/resume pattern: on entry, a positive strand
 * resumeIndex restores locals and state from a saved frame, and a state outside 0 to 5 saves a
 * frame and returns early.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.observability.ObserveUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.streaming.message.Ack;

public class $value$StreamingMessage extends AbstractObjectValue implements ObjectValue {

    ArrayValue content;
    public final BLock $lockcontent = new BLock();
    String subject;
    public final BLock $locksubject = new BLock();

    public $value$StreamingMessage(BObjectType __type) {
        super(__type);
    }

    /**
     * Both arguments are stored whatever the $present flags say; the flags are only carried into
     * and out of a saved frame.
     */
    public void __init(Strand _strand, String subject, boolean subject$present, ArrayValue content, boolean content$present) {
        _strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand throws here, before either field is written.
        if (_strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String stringLocal = null;
        ObjectValue objectLocal = null;
        String stringLocal1 = null;
        ArrayValue arrayLocal = null;
        ObjectValue objectLocal1 = null;
        String stringLocal2 = null;
        Object objectValueLocal = null;
        int state = 0;
        // Restore the suspended frame when the strand is resuming
        if (_strand.resumeIndex > 0) {
            // The frame is read at resumeIndex minus one and resumeIndex is decremented, so nested
            // resumptions unwind in reverse order; a frame of another class at that index fails
            // the cast with ClassCastException.
            StreamingMessage___initFrame frame = (StreamingMessage___initFrame) _strand.frames[--_strand.resumeIndex];
            subject = frame._2;
            subject$present = frame._syn0;
            content = frame._3;
            content$present = frame._syn1;
            stringLocal = frame._4;
            objectLocal = frame._5;
            stringLocal1 = frame._6;
            arrayLocal = frame._7;
            objectLocal1 = frame._8;
            stringLocal2 = frame._9;
            objectValueLocal = frame._10;
            state = frame.state;
        }
        // A fresh call starts at state 0, which falls through to case 1 and breaks, so both fields
        // are set once and the method returns; a restored state from 1 to 5 sets nothing.
        switch (state) {
            case 0:
                // Writing through set rather than the fields directly makes each value pass
                // checkFieldUpdate.
                this.set("subject", subject);
                this.set("content", content);
            case 1:
                break;
            case 2:
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            // State only changes from 0 by being restored from a frame, so this branch runs only
            // when a restored frame carries a state outside 0 to 5; the frame is pushed at
            // resumeIndex and the index incremented for the next resume.
            default:
                {
                    // Save the frame so the strand can resume later
                    StreamingMessage___initFrame frame = new StreamingMessage___initFrame();
                    frame._2 = subject;
                    frame._syn0 = subject$present;
                    frame._3 = content;
                    frame._syn1 = content$present;
                    frame._4 = stringLocal;
                    frame._5 = objectLocal;
                    frame._6 = stringLocal1;
                    frame._7 = arrayLocal;
                    frame._8 = objectLocal1;
                    frame._9 = stringLocal2;
                    frame._10 = objectValueLocal;
                    frame.state = state;
                    _strand.frames[_strand.resumeIndex++] = frame;
                    return;
                }
        }
    }

    public ArrayValue getData(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ArrayValue arrayLocal = null;
        ObjectValue objectLocal = null;
        String stringLocal = null;
        int state = 0;
        // Restore the suspended frame when the strand is resuming
        if (strand.resumeIndex > 0) {
            StreamingMessage_getDataFrame frame = (StreamingMessage_getDataFrame) strand.frames[--strand.resumeIndex];
            arrayLocal = frame._2;
            objectLocal = frame._3;
            stringLocal = frame._4;
            state = frame.state;
        }
        // Only case 0 reads the field, so a resume that restores state 3, for example, returns
        // null.
        ArrayValue result = null;
        switch (state) {
            case 0:
                // get returns the content field as is, so this is null until __init or set has
                // stored a value.
                result = (ArrayValue) this.get("content");
            case 1:
                break;
            case 2:
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                {
                    // Save the frame so the strand can resume later
                    StreamingMessage_getDataFrame frame = new StreamingMessage_getDataFrame();
                    frame._2 = arrayLocal;
                    frame._3 = objectLocal;
                    frame._4 = stringLocal;
                    frame.state = state;
                    strand.frames[strand.resumeIndex++] = frame;
                    return result;
                }
        }
        return result;
    }

    public String getSubject(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String stringLocal = null;
        ObjectValue objectLocal = null;
        String stringLocal1 = null;
        int state = 0;
        // Restore the suspended frame when the strand is resuming
        if (strand.resumeIndex > 0) {
            StreamingMessage_getSubjectFrame frame = (StreamingMessage_getSubjectFrame) strand.frames[--strand.resumeIndex];
            stringLocal = frame._2;
            objectLocal = frame._3;
            stringLocal1 = frame._4;
            state = frame.state;
        }
        String result = null;
        switch (state) {
            case 0:
                // Same as getData: the subject is read only on a fresh start at state 0.
                result = (String) this.get("subject");
            case 1:
                break;
            case 2:
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                {
                    // Save the frame so the strand can resume later
                    StreamingMessage_getSubjectFrame frame = new StreamingMessage_getSubjectFrame();
                    frame._2 = stringLocal;
                    frame._3 = objectLocal;
                    frame._4 = stringLocal1;
                    frame.state = state;
                    strand.frames[strand.resumeIndex++] = frame;
                    return result;
                }
        }
        return result;
    }

    /**
     * Any Throwable from starting the observation or from Ack.ack stops the observation on the
     * strand and is rethrown unchanged; a normal result is returned as Ack.ack gave it.
     */
    public Object ack(Strand strand) {
        try {
            ObserveUtils.startCallableObservation(strand, "", "ack");
            return Ack.ack(strand, this);
        } catch (Throwable e) {
            ObserveUtils.stopObservation(strand);
            throw e;
        }
    }

    @Override
    public Object get(String fieldName) {
        // A null fieldName makes this string switch throw NullPointerException rather than the
        // runtime exception below.
        switch (fieldName) {
            case "subject":
                return subject;
            case "content":
                return content;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // The check runs before the name is matched, so it also sees names that then fail below.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "subject":
                // A value of the wrong Java type fails this cast with ClassCastException after the
                // check has passed.
                subject = (String) value;
                return;
            case "content":
                content = (ArrayValue) value;
                return;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public Object call(Strand strand, String methodName, Object[] args) {
        switch (methodName) {
            case "$__init$":
            case "__init":
                // Arguments are positional: subject, its present flag, content, its present flag;
                // a null flag fails when unboxed to boolean.
                this.__init(strand, (String) args[0], (Boolean) args[1], (ArrayValue) args[2], (Boolean) args[3]);
                return null;
            case "getSubject":
                return this.getSubject(strand);
            case "getData":
                return this.getData(strand);
            case "ack":
                // When the strand is blocked on an external call, the flag is cleared and the
                // strand's stored returnValue is returned without invoking ack again.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return strand.returnValue;
                }
                return this.ack(strand);
            default:
                break;
        }
        // Any name other than the five routed above, including field names such as subject, ends
        // here.
        throw new BLangRuntimeException("No such field or method: " + methodName);
    }
}
