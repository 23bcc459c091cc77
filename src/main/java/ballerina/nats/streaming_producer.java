/*
 * Bridges the streaming externs shared by StreamingProducer and StreamingListener to the Connect
 * natives. Each parameter after the strand comes with a boolean flag. The flags and the strand are
 * dropped, and conn is cast to an object before the call is delegated.
 */
package ballerina.nats;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.streaming.Connect;

/**
 * The external functions that StreamingProducer and StreamingListener share, bound to their
 * natives.
 */
public class streaming_producer {

    /**
     * A nil clientId or streamingConfig is passed on as null, and Connect replaces it with a
     * random UUID or the library's defaults.
     */
    public static Object createStreamingConnection(Strand strand, ObjectValue streamingClient,
            boolean streamingClientSet, Object conn, boolean connSet, String clusterId, boolean clusterIdSet,
            Object clientId, boolean clientIdSet, Object streamingConfig, boolean streamingConfigSet) {
        Connect.createStreamingConnection(streamingClient, (ObjectValue) conn, clusterId, clientId, streamingConfig);
        // A connection failure panics inside Connect, so reaching this line always yields nil.
        return null;
    }

    public static Object detachFromNatsConnection(Strand strand, ObjectValue streamingClient,
            boolean streamingClientSet, Object conn, boolean connSet) {
        // Yields nil, or the module's Error that Connect built from a failure while closing.
        return Connect.detachFromNatsConnection(streamingClient, (ObjectValue) conn);
    }
}
