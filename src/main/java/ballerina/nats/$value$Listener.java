/*
 * Wraps a NATS listener value so the runtime can drive it by name: call maps each method name to a
 * Java method, and get and set expose the one connection field. The entry points __init, __attach,
 * __start and __stop each redo their work through call, which forwards init, register, start and
 * stop to the Init, Register, Start and Stop helpers with this listener as the target. When such a
 * call yields the strand, the caller saves its locals and state into a frame on strand.frames and
 * returns. A later call with resumeIndex above zero pops that frame and retries the call. __init
 * stores the connection before it calls init, so the field is set before the helper runs.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.basic.consumer.Init;
import org.ballerinalang.nats.basic.consumer.Register;
import org.ballerinalang.nats.basic.consumer.Start;
import org.ballerinalang.nats.basic.consumer.Stop;

/**
 * {@code Listener} is the NATS listener which registers services on a connection and starts and stops
 * their consumers.
 */
public class $value$Listener extends AbstractObjectValue implements ObjectValue {
    
    /**
     * Connection object held by the listener; in this class it is written only by set, which
     * __init calls, and read back by get.
     */
    ObjectValue connection;
        
    /**
     * Lock kept beside the connection field; it is final, so each listener instance keeps one lock
     * object for its lifetime.
     */
    public final BLock $lockconnection = new BLock();

    /**
     * Native entry reached through call("init"). The connectionProvided flag is ignored, and the
     * connection goes to Init as given.
     */
    public void init(Strand strand, ObjectValue connection, boolean connectionProvided) {
        // Passes this listener as the target, so the helper works on the same instance whose
        // connection __init has already stored.
        Init
                .init(strand, this, connection);
    }

    /**
     * Attaches a service by calling register through call, so a yield inside register suspends
     * this method too. Each value parameter is followed by a flag that tells whether the caller
     * supplied it. When nameProvided is false, name falls back to nil.
     */
    public Object __attach(Strand strand, ObjectValue service, boolean serviceProvided, Object name, boolean nameProvided) {
        // Passes an empty ChannelDetails array, since the body sends or receives on no channels.
        strand.updateChannelDetails(new ChannelDetails[]{});
        // A cancelled strand fails here, before any frame is popped or register is called.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue listener = null;
        ObjectValue serviceArg = null;
        Object strandTemp = null, strandTemp2 = null, nameArg = null, registerResult = null;

        Object result = null;
        int state = 0;
        // resume from a previously yielded frame
        if (strand.resumeIndex > 0) {
            // The pre-decrement pairs with the post-increment in the save path: a save at
            // resumeIndex 0 leaves it at 1, and this read turns it back to 0 and takes frames[0].
            Listener___attachFrame __attachFrame = (Listener___attachFrame) strand.frames[--strand
                    .resumeIndex];
            // The restored values overwrite the incoming arguments, so on resume the suspended
            // call's service, name and flags are used, not the ones just passed.
            service = __attachFrame._2;
            serviceProvided = __attachFrame._syn0;
            name = __attachFrame._3;
            nameProvided = __attachFrame._syn1;
            strandTemp = __attachFrame._4;
            strandTemp2 = __attachFrame._5;
            listener = __attachFrame._6;
            serviceArg = __attachFrame._7;
            nameArg = __attachFrame._8;
            registerResult = __attachFrame._9;
            state = __attachFrame.state;
        }
        // This check runs after the frame restore, so the flag saved with the suspended call
        // decides the fallback; strandTemp and strandTemp2 are cleared along with name.
        if (!nameProvided) {
            name = strandTemp = strandTemp2 = null;
        }
        
        while (true) {
            // State 0 prepares the register arguments and falls through into state 1. State 1 is
            // recorded before the call, so a resumed frame skips the setup and only redoes the
            // register call.
            switch (state) {
                case 0:
                    listener = this;
                    serviceArg = service;
                    nameArg = name;
                case 1:
                    state = 1;
                    // Both provided flags are passed as true, since name already holds nil when
                    // the caller gave none. If the strand is blocked on an extern when this is
                    // redone, call returns strand.returnValue instead of invoking Register again.
                    registerResult = listener.call(strand, "register",
                            new Object[]{serviceArg, true, nameArg, true});
                    if (strand.isYielded()) {
                        // Leaves the switch for the frame-saving code below instead of returning
                        // an unfinished result.
                        break;
                    }
                    result = registerResult;
                case 2:
                case 3:
                    return result;
                case 4:
                case 5:
                    return result;
                case 6:
                    return result;
                case 7:
                    return result;
            }
            // save the frame so the call can be resumed after yielding
            Listener___attachFrame __attachFrame = new Listener___attachFrame();
            __attachFrame._2 = service;
            __attachFrame._syn0 = serviceProvided;
            __attachFrame._3 = name;
            __attachFrame._syn1 = nameProvided;
            __attachFrame._4 = strandTemp;
            __attachFrame._5 = strandTemp2;
            __attachFrame._6 = listener;
            __attachFrame._7 = serviceArg;
            __attachFrame._8 = nameArg;
            __attachFrame._9 = registerResult;
            __attachFrame.state = state;
            // The post-increment pushes the frame and leaves resumeIndex just past it, which
            // matches the pre-decrement read at entry. result is still null here, because it is
            // set only after a call that does not yield.
            strand.frames[strand.resumeIndex++] = __attachFrame;
            return result;
        }
    }

    /**
     * Hands the service and name straight to Register with this listener. Both provided flags are
     * ignored, so a name that __attach left out arrives as null.
     */
    public Object register(Strand strand, ObjectValue consumerService, boolean consumerServiceProvided, Object serviceName, boolean serviceNameProvided) {
        return Register
                .register(strand, this, consumerService, serviceName);
    }

    /**
     * Runs start through call. The result is always nil, because startResult is never assigned
     * anything but null.
     */
    public Object __start(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[]{});
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue listener = null;
        Object startResult = null;

        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener___startFrame __startFrame = (Listener___startFrame) strand.frames[--strand
                    .resumeIndex];
            listener = __startFrame._2;
            startResult = __startFrame._3;
            state = __startFrame.state;
        }
        while (true) {
            switch (state) {
                case 0:
                    listener = this;
                    startResult = null;
                case 1:
                    state = 1;
                    // The value call returns is discarded; for "start" call always returns null
                    // after running the Start helper.
                    listener.call(strand, "start", new Object[]{});
                    if (strand.isYielded()) {
                        break;
                    }
                    result = startResult;
                case 2:
                case 3:
                    return result;
                case 4:
                case 5:
                    return result;
                case 6:
                    return result;
                case 7:
                    return result;
            }
            // Only the listener, the placeholder result and state 1 are saved, so resuming jumps
            // straight back to the start call.
            Listener___startFrame __startFrame = new Listener___startFrame();
            __startFrame._2 = listener;
            __startFrame._3 = startResult;
            __startFrame.state = state;
            strand.frames[strand.resumeIndex++] = __startFrame;
            return result;
        }
    }

    /**
     * Reached through call("start"), which returns early without calling this when the strand is
     * blocked on an extern.
     */
    public void start(Strand strand) {
        Start
                .start(strand, this);
    }

    /**
     * Same as __start but with "stop": the value call returns is discarded, stopResult stays null,
     * and a yield saves listener, stopResult and state 1 into a Listener___stopFrame.
     */
    public Object __stop(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[]{});
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue listener = null;
        Object stopResult = null;

        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener___stopFrame __stopFrame = (Listener___stopFrame) strand.frames[--strand
                    .resumeIndex];
            listener = __stopFrame._2;
            stopResult = __stopFrame._3;
            state = __stopFrame.state;
        }
        while (true) {
            switch (state) {
                case 0:
                    listener = this;
                    stopResult = null;
                case 1:
                    state = 1;
                    listener.call(strand, "stop", new Object[]{});
                    if (strand.isYielded()) {
                        break;
                    }
                    result = stopResult;
                case 2:
                case 3:
                    return result;
                case 4:
                case 5:
                    return result;
                case 6:
                    return result;
                case 7:
                    return result;
            }
            Listener___stopFrame __stopFrame = new Listener___stopFrame();
            __stopFrame._2 = listener;
            __stopFrame._3 = stopResult;
            __stopFrame.state = state;
            strand.frames[strand.resumeIndex++] = __stopFrame;
            return result;
        }
    }

    /**
     * Passes this listener to Stop; call skips this method for a strand blocked on an extern.
     */
    public void stop(Strand strand) {
        Stop
                .stop(strand, this);
    }

    /**
     * Sets the connection field first, then runs init through call, with the same yield and resume
     * handling as the other entry points.
     */
    public void __init(Strand strand, ObjectValue connection, boolean connectionProvided) {
        strand.updateChannelDetails(new ChannelDetails[]{});
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue connectionTmp = null, listener = null;
        String connectionKey = null;
        ObjectValue initTarget = null, initConnection = null;
        Object initTmp2 = null, __externVarRetVal = null;

        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener___initFrame __initFrame = (Listener___initFrame) strand.frames[--strand.resumeIndex];
            // Restores the connection parameter, which shadows the field of the same name; the
            // field itself is not written here.
            connection = __initFrame._2;
            connectionProvided = __initFrame._syn0;
            connectionTmp = __initFrame._3;
            listener = __initFrame._4;
            connectionKey = __initFrame._5;
            initTarget = __initFrame._6;
            initConnection = __initFrame._7;
            initTmp2 = __initFrame._8;
            __externVarRetVal = __initFrame._9;
            state = __initFrame.state;
        }
        while (true) {
            switch (state) {
                case 0:
                    connectionTmp = connection;
                    listener = this;
                    connectionKey = "connection";
                    // Goes through set, so checkFieldUpdate runs on the write. It happens only in
                    // state 0, so a resumed __init does not store the connection a second time.
                    listener.set(connectionKey, connectionTmp);
                    initTarget = this;
                    initConnection = connection;
                    initTmp2 = null;
                case 1:
                    state = 1;
                    // Passes true as the provided flag, whatever connectionProvided was.
                    initTarget.call(strand, "init", new Object[]{initConnection, true});
                    if (strand.isYielded()) {
                        break;
                    }
                // There is no result to keep: once init returns without yielding, __init ends.
                case 2:
                case 3:
                    return;
                case 4:
                case 5:
                    return;
                case 6:
                    return;
                case 7:
                    return;
            }
            Listener___initFrame __initFrame = new Listener___initFrame();
            __initFrame._2 = connection;
            __initFrame._syn0 = connectionProvided;
            __initFrame._3 = connectionTmp;
            __initFrame._4 = listener;
            __initFrame._5 = connectionKey;
            __initFrame._6 = initTarget;
            __initFrame._7 = initConnection;
            __initFrame._8 = initTmp2;
            __initFrame._9 = __externVarRetVal;
            __initFrame.state = state;
            // Pushes the frame with state 1, so the next entry with resumeIndex above zero goes
            // straight back to the init call.
            strand.frames[strand.resumeIndex++] = __initFrame;
            return;
        }
    }

    public $value$Listener(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object... args) {
        // Dispatches on the exact method name. Arguments come by position, each value followed by
        // its provided flag. Flags are cast to Boolean and unboxed, so a null flag throws
        // NullPointerException.
        switch (name) {
            // Both spellings of the initializer reach the same __init.
            case "$__init$":
            case "__init":
                this.__init(strand, (org.ballerinalang.jvm.values.ObjectValue) args[0],
                        (java.lang.Boolean) args[1]);
                return null;
            case "__stop":
                return this.__stop(strand);
            case "register":
                // For a strand marked as blocked on an extern, the flag is cleared and
                // strand.returnValue is returned instead of making a new register call. Because
                // the flag is cleared first, the next register call runs normally.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return strand.returnValue;
                }
                return this.register(strand, (org.ballerinalang.jvm.values.ObjectValue) args[0],
                        (java.lang.Boolean) args[1],
                        args[2], (java.lang.Boolean) args[3]
                );
            case "__attach":
                return this.__attach(strand, (org.ballerinalang.jvm.values.ObjectValue) args[0],
                        (java.lang.Boolean) args[1],
                        args[2],
                        (java.lang.Boolean) args[3]
                );
            case "init":
                // Same extern check as register, but init returns nothing, so null is returned.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return null;
                }
                this.init(strand, (org.ballerinalang.jvm.values.ObjectValue) args[0],
                        (java.lang.Boolean) args[1]
                );
                return null;
            case "stop":
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return null;
                }
                this.stop(strand);
                return null;
            case "start":
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return null;
                }
                this.start(strand);
                return null;
            case "__start":
                return this.__start(strand);
            // Any name not matched above, including field names such as connection, throws here.
            default:
                throw new BLangRuntimeException(
                        "No such field or method: " + name);
        }
    }

    @Override
    public Object get(java.lang.String fieldName) {
        // Only connection is readable; any other name drops out of the switch to the exception.
        switch (fieldName) {
            case "connection":
                return this.connection;
            default:
                break;
        }
        throw new BLangRuntimeException(
                "No such field or method: " + fieldName);
    }

    @Override
    public void set(java.lang.String fieldName, java.lang.Object value) {
        // checkFieldUpdate runs before the name is matched, so it sees every name, including ones
        // that then throw.
        this.checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "connection":
                this.connection = ((org.ballerinalang.jvm.values.ObjectValue) value);
                return;
            default:
                break;
        }
        throw new BLangRuntimeException(
                "No such field or method: " + fieldName);
    }
}
