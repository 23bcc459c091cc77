/*
 * Holds a NATS message's subject, content array and reply-to value in three fields that the
 * runtime reads and writes by name through get and set. __init stores all three through set, and
 * getSubject, getData and getReplyTo read them back through get with a cast. call dispatches the
 * initializer and the three getters by name. Each method also runs the strand steps used across
 * this package: a cancellation check, a frame restore when resumeIndex is above zero, and a
 * frame-save path keyed on state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * {@code Message} represents a NATS message with its subject, content and optional reply-to subject.
 */
public class $value$Message extends AbstractObjectValue implements ObjectValue {
    
    /**
     * Message payload as an ArrayValue; set casts the value, so a non-array passed to
     * set("content") throws ClassCastException.
     */
    ArrayValue content;
        
    /**
     * Lock paired with content; each field has its own final lock.
     */
    public final BLock $lockcontent = new BLock();

    /**
     * Typed Object so it can hold the null that __init stores when no reply-to is given.
     */
    Object replyTo;
        
    public final BLock $lockreplyTo = new BLock();

    /**
     * Subject string; like the other fields, this class writes it only through set.
     */
    String subject;
        
    public final BLock $locksubject = new BLock();

    /**
     * Returns the content field, read through get("content") and cast to ArrayValue; content that
     * was never set comes back as null.
     */
    public ArrayValue getData(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[]{});
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ArrayValue content = null;
        ObjectValue temp = null;
        String strTmp = null;

        ArrayValue result = null;
        int state = 0;
        // Restores state from a frame pushed earlier; state 0 is the only case that produces a
        // value.
        if (strand.resumeIndex > 0) {
            Message_getDataFrame _getDataFrame = (Message_getDataFrame) strand.frames[--strand
                    .resumeIndex];
            content = _getDataFrame._2;
            temp = _getDataFrame._3;
            strTmp = _getDataFrame._4;
            state = _getDataFrame.state;
        }
        switch (state) {
            // Case 0 reads the field and falls into case 1, whose break ends the switch, and the
            // value is returned.
            case 0:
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
            // A frame is saved only for a state outside 0 through 5. The result returned then is
            // null, since only case 0 sets it.
            default:
                Message_getDataFrame _getDataFrame = new Message_getDataFrame();
                _getDataFrame._2 = content;
                _getDataFrame._3 = temp;
                _getDataFrame._4 = strTmp;
                _getDataFrame.state = state;
                strand.frames[strand.resumeIndex++] = _getDataFrame;
                return result;
        }
        return result;
    }

    /**
     * Same structure as getData, but replyTo is returned without a cast, so a nil reply-to comes
     * back as null.
     */
    public Object getReplyTo(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[]{});
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        Object replyTo = null;
        ObjectValue temp = null;
        String strTmp = null;

        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Message_getReplyToFrame _getReplyToFrame = (Message_getReplyToFrame) strand.frames[--strand
                    .resumeIndex];
            replyTo = _getReplyToFrame._2;
            temp = _getReplyToFrame._3;
            strTmp = _getReplyToFrame._4;
            state = _getReplyToFrame.state;
        }
        switch (state) {
            case 0:
                result = this.get("replyTo");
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
                Message_getReplyToFrame _getReplyToFrame = new Message_getReplyToFrame();
                _getReplyToFrame._2 = replyTo;
                _getReplyToFrame._3 = temp;
                _getReplyToFrame._4 = strTmp;
                _getReplyToFrame.state = state;
                strand.frames[strand.resumeIndex++] = _getReplyToFrame;
                return result;
        }
        return result;
    }

    /**
     * Same structure as getData; the field value is cast to String.
     */
    public String getSubject(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[]{});
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        String subject = null;
        ObjectValue temp = null;
        String strTmp = null;

        String result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Message_getSubjectFrame _getSubjectFrame = (Message_getSubjectFrame) strand.frames[--strand
                    .resumeIndex];
            subject = _getSubjectFrame._2;
            temp = _getSubjectFrame._3;
            strTmp = _getSubjectFrame._4;
            state = _getSubjectFrame.state;
        }
        switch (state) {
            case 0:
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
                Message_getSubjectFrame _getSubjectFrame = new Message_getSubjectFrame();
                _getSubjectFrame._2 = subject;
                _getSubjectFrame._3 = temp;
                _getSubjectFrame._4 = strTmp;
                _getSubjectFrame.state = state;
                strand.frames[strand.resumeIndex++] = _getSubjectFrame;
                return result;
        }
        return result;
    }

    /**
     * Stores content, subject and replyTo in that order through set, so each write passes
     * checkFieldUpdate. Only replyToProvided is checked; subject and content are stored as passed
     * even when their flags are false.
     */
    public void __init(Strand strand, String subject, boolean subjectProvided, ArrayValue content, boolean contentProvided, Object replyTo, boolean replyToProvided) {
        strand.updateChannelDetails(new ChannelDetails[]{});
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        Object $strandTemp = null, $strandTemp2 = null;
        ArrayValue content2 = null;
        ObjectValue $initTmp = null;
        String strTmp = null;
        String strTmp2 = null;
        ObjectValue $initTmp2 = null;
        String strTmp3 = null;
        Object $initTmp3 = null;
        ObjectValue $initTmp5 = null;
        String strTmp4 = null;
        Object $initTmp6 = null;

        int state = 0;
        if (strand.resumeIndex > 0) {
            Message___initFrame ___initFrame = (Message___initFrame) strand.frames[--strand
                    .resumeIndex];
            subject = ___initFrame._2;
            subjectProvided = ___initFrame._syn0;
            content = ___initFrame._3;
            contentProvided = ___initFrame._syn1;
            replyTo = ___initFrame._4;
            replyToProvided = ___initFrame._syn2;
            $strandTemp = ___initFrame._5;
            $strandTemp2 = ___initFrame._6;
            content2 = ___initFrame._7;
            $initTmp = ___initFrame._8;
            strTmp = ___initFrame._9;
            strTmp2 = ___initFrame._10;
            $initTmp2 = ___initFrame._11;
            strTmp3 = ___initFrame._12;
            $initTmp3 = ___initFrame._13;
            $initTmp5 = ___initFrame._14;
            strTmp4 = ___initFrame._15;
            $initTmp6 = ___initFrame._16;
            state = ___initFrame.state;
        }
        // replyTo falls back to nil when not given
        if (!replyToProvided) {
            // Runs after any frame restore, so the restored flag decides; both strand temporaries
            // are cleared along with replyTo.
            $strandTemp2 = $strandTemp = replyTo = null;
        }
        switch (state) {
            case 0:
                // State 0 does all the work and falls into case 1 to end; a resumed call at state
                // 1 through 5 writes nothing.
                this.set("content", content);
                this.set("subject", subject);
                this.set("replyTo", replyTo);
            case 1:
                break;
            case 2:
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            // The frame carries all six arguments, their flags and every temporary, so a resumed
            // call sees the same inputs.
            default:
                Message___initFrame ___initFrame = new Message___initFrame();
                ___initFrame._2 = subject;
                ___initFrame._syn0 = subjectProvided;
                ___initFrame._3 = content;
                ___initFrame._syn1 = contentProvided;
                ___initFrame._4 = replyTo;
                ___initFrame._syn2 = replyToProvided;
                ___initFrame._5 = $strandTemp;
                ___initFrame._6 = $strandTemp2;
                ___initFrame._7 = content2;
                ___initFrame._8 = $initTmp;
                ___initFrame._9 = strTmp;
                ___initFrame._10 = strTmp2;
                ___initFrame._11 = $initTmp2;
                ___initFrame._12 = strTmp3;
                ___initFrame._13 = $initTmp3;
                ___initFrame._14 = $initTmp5;
                ___initFrame._15 = strTmp4;
                ___initFrame._16 = $initTmp6;
                ___initFrame.state = state;
                strand.frames[strand.resumeIndex++] = ___initFrame;
                return;
        }
    }

    /**
     * The BObjectType goes to AbstractObjectValue; the fields stay null until __init runs.
     */
    public $value$Message(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object... args) {
        // The initializer needs six arguments in order: subject, its flag, content, its flag,
        // replyTo, its flag. A shorter array throws ArrayIndexOutOfBoundsException.
        switch (name) {
            case "$__init$":
            case "__init":
                this.__init(strand, (String) args[0], (java.lang.Boolean) args[1], (org.ballerinalang.jvm.values.ArrayValue) args[2], (java.lang.Boolean) args[3], args[4], (java.lang.Boolean) args[5]
                );
                return null;
            case "getSubject":
                return this.getSubject(strand);
            case "getData":
                return this.getData(strand);
            case "getReplyTo":
                return this.getReplyTo(strand);
            default:
                throw new BLangRuntimeException("No such field or method: " + name);
        }
    }

    @Override
    public Object get(java.lang.String fieldName) {
        // Returns the raw field for subject, content or replyTo; a field that was never set comes
        // back as null.
        switch (fieldName) {
            case "subject":
                return this.subject;
            case "content":
                return this.content;
            case "replyTo":
                return this.replyTo;
            default:
                break;
        }
        throw new BLangRuntimeException(
                "No such field or method: " + fieldName);
    }

    @Override
    public void set(java.lang.String fieldName, java.lang.Object value) {
        // The check runs before the name is matched, so it also sees names that then throw.
        this.checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "subject":
                this.subject = ((String) value);
                return;
            case "content":
                this.content = ((org.ballerinalang.jvm.values.ArrayValue) value);
                return;
            case "replyTo":
                this.replyTo = value;
                return;
            default:
                break;
        }
        throw new BLangRuntimeException(
                "No such field or method: " + fieldName);
    }
}
