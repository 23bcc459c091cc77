/*
 * Implements the runtime object for a NATS streaming listener. It has four fields (connection,
 * clusterId, clientId, streamingConfig), read and written by name through get and set, and methods
 * reached by name through call. __init stores the constructor arguments and then runs init.
 * __attach forwards to attach, __start creates the streaming connection and then subscribes, and
 * __stop runs close. Each method that can suspend is a resumable state machine: when the strand
 * yields, it pushes its locals into a frame object on strand.frames. On the next entry with
 * resumeIndex above zero, it pops that frame and continues from the saved state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.streaming.consumer.Attach;
import org.ballerinalang.nats.streaming.consumer.Init;
import org.ballerinalang.nats.streaming.consumer.Subscribe;

/**
 * Each of the four fields sits beside its own public BLock, named with the $lock prefix followed
 * by the field name.
 */
public class $value$StreamingListener extends AbstractObjectValue implements ObjectValue {
    Object connection;
    public final BLock $lockconnection = new BLock();
    String clusterId;
    public final BLock $lockclusterId = new BLock();
    Object clientId;
    public final BLock $lockclientId = new BLock();
    Object streamingConfig;
    public final BLock $lockstreamingConfig = new BLock();

    public void init(Strand strand) {
        Init.init(strand, this);
    }

    public Object __attach(Strand strand, ObjectValue listener, boolean listenerProvided, Object name, boolean nameProvided) {
        // Channel details are reset to none before any work starts. A strand already marked
        // cancelled fails at once with a cancelled-future error instead of running the body.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        ObjectValue callTarget = null;
        ObjectValue listenerArg = null;
        String connectionKey = null;
        ObjectValue connectionOwner = null;
        Object connection = null;
        int state = 0;
        // restore locals when resuming a yielded strand
        if (strand.resumeIndex > 0) {
            // Frames are pushed innermost first, so the outer method pops the highest slot. Each
            // nested call it re-issues then pops its own frame beneath that slot.
            StreamingListener___attachFrame f = (StreamingListener___attachFrame) strand.frames[--strand.resumeIndex];
            listener = f._2;
            listenerProvided = f._syn0;
            name = f._3;
            nameProvided = f._syn1;
            callTarget = f._6;
            listenerArg = f._7;
            connection = f._8;
            connectionOwner = f._9;
            connectionKey = f._10;
            state = f.state;
        }
        // When nameProvided is false, name is cleared to null; name is otherwise only carried into
        // and out of the frame.
        if (!nameProvided) {
            name = null;
        }
        // The cases fall through on purpose: a fresh call starts at 0 and runs every step, while a
        // resumed call enters at the saved state and skips the steps already done.
        switch (state) {
            case 0: 
                callTarget = this;
                listenerArg = listener;
                connectionKey = "connection"; connectionOwner = this;
                // The connection field is read once here; on resume the saved copy from the frame
                // is used rather than a fresh read.
                connection = connectionOwner.get(connectionKey);
            case 1: 
                // state is set before the call, so if the callee yields, the saved frame makes the
                // resumed run re-issue this same call to let it continue.
                state = 1;
                // The connection value goes in the name position of attach, so Attach.attach
                // receives the listener and the connection as its two arguments. Both provided
                // flags are passed as true.
                callTarget.call(strand, "attach", new Object[] {
                    listenerArg, true, connection, true});
            if (strand.isYielded()) { break; }
            else { result = null;
            }
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: 
                // Only state 1 is ever saved by this method, so these labels simply return the
                // result.
                return result;
            default:  break;
        }
        // save locals so the strand can resume here
        StreamingListener___attachFrame f = new StreamingListener___attachFrame();
        f._2 = listener;
        f._syn0 = listenerProvided;
        f._3 = name;
        f._syn1 = nameProvided;
        f._6 = callTarget;
        f._7 = listenerArg;
        f._8 = connection;
        f._9 = connectionOwner;
        f._10 = connectionKey;
        f.state = state;
        // resumeIndex is incremented after storing the frame, matching the pre-decrement used when
        // the frame is restored.
        strand.frames[strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Both provided flags are ignored, and the listener and name go straight to Attach.attach.
     * Through call, this runs only when the strand is not resuming from an extern block.
     */
    public void attach(Strand strand, ObjectValue listener, boolean listenerProvided, Object name, boolean nameProvided) {
        Attach.attach(strand, this, listener, name);
    }

    public Object __start(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        ObjectValue self = null;
        Object connection = null;
        String clusterId = null;
        Object clientId = null;
        Object streamingConfig = null;
        ObjectValue connectionOwner = null;
        String connectionKey = null;
        ObjectValue clusterIdOwner = null;
        String clusterIdKey = null;
        ObjectValue clientIdOwner = null;
        String clientIdKey = null;
        ObjectValue streamingConfigOwner = null;
        String streamingConfigKey = null;
        ObjectValue subscribeTarget = null;
        int state = 0;
        // restore locals when resuming a yielded strand
        if (strand.resumeIndex > 0) {
            StreamingListener___startFrame f = (StreamingListener___startFrame) strand.frames[--strand.resumeIndex];
            self = f._2;
            connection = f._3;
            connectionOwner = f._4;
            connectionKey = f._5;
            clusterId = f._6;
            clusterIdOwner = f._7;
            clusterIdKey = f._8;
            clientId = f._9;
            clientIdOwner = f._10;
            clientIdKey = f._11;
            streamingConfig = f._12;
            streamingConfigOwner = f._13;
            streamingConfigKey = f._14;
            subscribeTarget = f._16;
            state = f.state;
        }
        switch (state) {
            case 0: 
                self = this;
                // All four fields are read before the connection is created and kept in the frame,
                // so field changes during a yield do not affect this start.
                connectionOwner = this; connectionKey = "connection"; connection =
                    connectionOwner.get(connectionKey); clusterIdOwner = this; clusterIdKey =
                    "clusterId"; clusterId = (String) clusterIdOwner.get(clusterIdKey);
                    clientIdOwner = this; clientIdKey =
                    "clientId"; clientId = clientIdOwner.get(clientIdKey); streamingConfigOwner = this;
                    streamingConfigKey =
                    "streamingConfig"; streamingConfig = streamingConfigOwner.get(streamingConfigKey);
            case 1: 
                state = 1;
                // When an external call blocked the strand, resuming here only clears the flag
                // rather than calling createStreamingConnection a second time.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                }
                else {
                    streaming_producer.createStreamingConnection(strand, self, true,
                        connection, true, clusterId, true, clientId, true, streamingConfig, true);
                }
            if (strand.isYielded()) { break; }
                // subscribeTarget is set only on the uninterrupted path; a resume at state 3 gets
                // it from the frame.
                subscribeTarget = this;
            case 2: 
            case 3: 
                
                // State 3 marks the subscribe step, so a yield inside subscribe resumes there
                // without creating the connection again.
                state = 3;
                subscribeTarget.call(strand, "subscribe", new Object[] {  });
            if (strand.isYielded()) { break; }
            else { result = null;
            }
            case 4: 
            case 5: 
            case 6: 
            case 7: 
            case 8: 
            case 9: 
                return result;
            default:  break;
        }
        // save locals so the strand can resume here
        StreamingListener___startFrame f = new StreamingListener___startFrame();
        f._2 = self;
        f._3 = connection;
        f._4 = connectionOwner;
        f._5 = connectionKey;
        f._6 = clusterId;
        f._7 = clusterIdOwner;
        f._8 = clusterIdKey;
        f._9 = clientId;
        f._10 = clientIdOwner;
        f._11 = clientIdKey;
        f._12 = streamingConfig;
        f._13 = streamingConfigOwner;
        f._14 = streamingConfigKey;
        f._16 = subscribeTarget;
        f.state = state;
        strand.frames[strand.resumeIndex++] = f;
        return result;
    }



    /**
     * Delegates to Subscribe.subscribe with this listener. Through call, this is skipped when the
     * strand is resuming from an extern block.
     */
    public void subscribe(Strand strand) {
        Subscribe.subscribe(strand, this);
    }

    public Object __stop(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        ObjectValue closeTarget = null;
        Object closeResult = null;
        int state = 0;
        // restore locals when resuming a yielded strand
        if (strand.resumeIndex > 0) {
            StreamingListener___stopFrame f = (StreamingListener___stopFrame) strand.frames[--strand.resumeIndex];
            closeTarget = f._2;
            closeResult = f._3;
            state = f.state;
        }
        switch (state) {
            case 0: 
                closeTarget = this;
            case 1: 
                state = 1;
                // close is reached through call rather than invoked directly, and whatever close
                // returns becomes the result of __stop.
                closeResult = closeTarget.call(strand, "close", new Object[] { });
            if (strand.isYielded()) { break; }
            else { result = closeResult;
            }
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: 
                return result;
            default:  break;
        }
        // save locals so the strand can resume here
        StreamingListener___stopFrame f = new StreamingListener___stopFrame();
        f._2 = closeTarget;
        f._3 = closeResult;
        f.state = state;
        strand.frames[strand.resumeIndex++] = f;
        return result;
    }




    public Object close(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        boolean isConnection = false;
        Object connection = null;
        ObjectValue self = null;
        String connectionKey = null;
        Object currentConnection = null;
        Object fetchedConnection = null;
        ObjectValue fetchOwner = null;
        String fetchKey = null;
        Object clearedValue = null;
        Object nullValue = null;
        ObjectValue clearOwner = null;
        String clearKey = null;
        ObjectValue detachOwner = null;
        Object detachConnection = null;
        Object detachResult = null;
        int state = 0;
        // restore locals when resuming a yielded strand
        if (strand.resumeIndex > 0) {
            StreamingListener_closeFrame f = (StreamingListener_closeFrame) strand.frames[--strand.resumeIndex];
            isConnection = f._2;
            connection = f._3;
            self = f._4;
            connectionKey = f._5;
            currentConnection = f._6;
            fetchedConnection = f._7;
            fetchOwner = f._8;
            fetchKey = f._9;
            clearedValue = f._10;
            nullValue = f._11;
            clearOwner = f._12;
            clearKey = f._13;
            detachOwner = f._14;
            detachConnection = f._15;
            detachResult = f._16;
            state = f.state;
        }
        switch (state) {
            case 0: 
                self = this;
                connectionKey = "connection";
                connection = self.get(connectionKey);
                // Only a value of the Connection type defined in ___init counts here; anything
                // else ends the method with a null result.
                isConnection = TypeChecker.checkIsType(connection, ___init.$type$Connection);
            case 1: 
                if (!isConnection) {
                    result = null;
                    return result;
                }
                // clear the field before detaching from the previous connection
                fetchOwner = this; fetchKey = "connection";
                // The field is read again here, not taken from connection above. It is kept in
                // currentConnection so the detach still receives it after the field is cleared.
                fetchedConnection = fetchOwner.get(fetchKey);
                currentConnection = fetchedConnection;
                nullValue = null; clearedValue = nullValue;
                clearOwner = this; clearKey = "connection";
                // Storing null goes through set, and so through checkFieldUpdate, like every other
                // field write.
                clearOwner.set(clearKey, clearedValue);
                detachOwner = this;
                detachConnection = currentConnection;
            case 2: 
            case 3: 
                state = 3;
                if (strand.isBlockedOnExtern()) {
                    // On resume after the extern call blocked, the detach result is taken from
                    // strand.returnValue instead of calling detach again.
                    strand.blockedOnExtern = false; detachResult = strand.returnValue;
                }
                else {
                    detachResult =
                    streaming_producer.detachFromNatsConnection(strand, detachOwner, true,
                        detachConnection, true);
                }
            if (strand.isYielded()) { break; }
                // The detach result, whatever it is, becomes the result of close.
                result = detachResult;
                return result;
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
            default:  break;
        }
        // save locals so the strand can resume here
        StreamingListener_closeFrame f = new StreamingListener_closeFrame();
        f._2 = isConnection;
        f._3 = connection;
        f._4 = self;
        f._5 = connectionKey;
        f._6 = currentConnection;
        f._7 = fetchedConnection;
        f._8 = fetchOwner;
        f._9 = fetchKey;
        f._10 = clearedValue;
        f._11 = nullValue;
        f._12 = clearOwner;
        f._13 = clearKey;
        f._14 = detachOwner;
        f._15 = detachConnection;
        f._16 = detachResult;
        f.state = state;
        strand.frames[strand.resumeIndex++] = f;
        return result;
    }


    public void __init(Strand strand, ObjectValue connection,
                       boolean connectionProvided, Object clientId, boolean clientIdProvided,
                       String clusterId, boolean clusterIdProvided, Object streamingConfig,
                       boolean streamingConfigProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue connectionArg = null;
        Object connectionValue = null;
        ObjectValue connectionOwner = null;
        String connectionKey = null;
        String clusterIdValue = null;
        ObjectValue clusterIdOwner = null;
        String clusterIdKey = null;
        Object clientIdValue = null;
        ObjectValue clientIdOwner = null;
        String clientIdKey = null;
        Object streamingConfigValue = null;
        ObjectValue streamingConfigOwner = null;
        String streamingConfigKey = null;
        ObjectValue initTarget = null;
        int state = 0;
        // restore locals when resuming a yielded strand
        if (strand.resumeIndex > 0) {
            StreamingListener___initFrame f = (StreamingListener___initFrame) strand.frames[--strand.resumeIndex];
            connection = f._2;
            connectionProvided = f._syn0;
            clientId = f._3;
            clientIdProvided = f._syn1;
            clusterId = f._6;
            clusterIdProvided = f._syn2;
            streamingConfig = f._8;
            streamingConfigProvided = f._syn3;
            connectionValue = f._11;
            connectionArg = f._12;
            connectionOwner = f._13;
            connectionKey = f._14;
            clusterIdValue = f._15;
            clusterIdOwner = f._16;
            clusterIdKey = f._17;
            clientIdValue = f._18;
            clientIdOwner = f._19;
            clientIdKey = f._20;
            streamingConfigValue = f._21;
            streamingConfigOwner = f._22;
            streamingConfigKey = f._23;
            initTarget = f._24;
            state = f.state;
        }
        // Defaults are applied after the frame is restored, so they follow the restored provided
        // flags. clientId and streamingConfig become null, and clusterId becomes test-cluster. For
        // example, a call with clusterIdProvided false stores test-cluster in the clusterId field.
        if (!clientIdProvided) {
            clientId = null;
        }
        if (!streamingConfigProvided) {
            streamingConfig = null;
        }
        if (!clusterIdProvided) {
            clusterId = "test-cluster";
        }
        switch (state) {
            case 0: 
                // Each field is written through set, in the order connection, clusterId, clientId,
                // streamingConfig, so every write passes checkFieldUpdate. connection is stored as
                // given, whatever its provided flag says.
                connectionArg = connection; connectionValue = connectionArg; connectionOwner = this;
                connectionKey = "connection"; connectionOwner.set(connectionKey, connectionValue);
                clusterIdValue = clusterId; clusterIdOwner = this; clusterIdKey = "clusterId";
                clusterIdOwner.set(clusterIdKey, clusterIdValue);
                clientIdValue = clientId; clientIdOwner = this; clientIdKey = "clientId";
                clientIdOwner.set(clientIdKey, clientIdValue);
                streamingConfigValue = streamingConfig; streamingConfigOwner = this;
                streamingConfigKey = "streamingConfig";
                streamingConfigOwner.set(streamingConfigKey, streamingConfigValue);
                initTarget = this;
            case 1: 
                state = 1;
                // init is called last, after all four fields hold their values; a yield inside it
                // resumes at state 1 and re-issues this call.
                initTarget.call(strand, "init", new Object[] {  });
            if (strand.isYielded()) { break; }
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: 
                return;
            default:  break;
        }
        // save locals so the strand can resume here
        StreamingListener___initFrame f = new StreamingListener___initFrame();
        f._2 = connection;
        f._syn0 = connectionProvided;
        f._3 = clientId;
        f._syn1 = clientIdProvided;
        f._6 = clusterId;
        f._syn2 = clusterIdProvided;
        f._8 = streamingConfig;
        f._syn3 = streamingConfigProvided;
        f._11 = connectionValue;
        f._12 = connectionArg;
        f._13 = connectionOwner;
        f._14 = connectionKey;
        f._15 = clusterIdValue;
        f._16 = clusterIdOwner;
        f._17 = clusterIdKey;
        f._18 = clientIdValue;
        f._19 = clientIdOwner;
        f._20 = clientIdKey;
        f._21 = streamingConfigValue;
        f._22 = streamingConfigOwner;
        f._23 = streamingConfigKey;
        f._24 = initTarget;
        f.state = state;
        strand.frames[strand.resumeIndex++] = f;
    }








    /**
     * The four fields keep their Java default of null until __init stores values into them.
     */
    public $value$StreamingListener(final BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "$__init$":
            case "__init":
               __init(strand, (ObjectValue) args[0], (boolean) args[1], args[2], (boolean) args[3],
                       (String) args[4], (boolean) args[5], args[6], (boolean) args[7]);
                return null;
            case "__stop":
                return this.__stop(strand);
            case "attach":
                // For the three methods that delegate to external code, a strand resuming from an
                // extern block only clears the flag and returns null, so the external work is not
                // repeated.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return null;
                } else {
                this.attach(strand, (ObjectValue) args[0], (boolean) args[1], args[2], (boolean) args[3]);
                return null; }
            case "__attach":
                return this.__attach(strand, (ObjectValue) args[0], (boolean) args[1], args[2],
                        (boolean) args[3]);
            case "init":
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return null;
                } else {
                this.init(strand);
                return null; }
            case "close":
                return this.close(strand);
            case "subscribe":
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    return null;
                } else {
                this.subscribe(strand);
                return null; }
            case "__start":
                return this.__start(strand);
        }
        // Any other name, including one that differs only in letter case, throws
        // BLangRuntimeException.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "streamingConfig":
                return this.streamingConfig;
            case "connection":
                return this.connection;
            case "clusterId":
                return this.clusterId;
            case "clientId":
                return this.clientId;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the name is matched, so it sees the value even for a name
        // that then throws.
        this.checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "streamingConfig":
                this.streamingConfig = value;
                return;
            case "connection":
                this.connection = value;
                return;
            case "clusterId":
                // clusterId is the only field typed String, so a non-null value of any other type
                // fails here with ClassCastException.
                this.clusterId = (String) value;
                return;
            case "clientId":
                this.clientId = value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    

}
