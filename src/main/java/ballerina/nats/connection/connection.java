/*
 * Binds the Connection object's external init and close functions to the native Init and Close
 * classes, returning what they return unchanged.
 */
package ballerina.nats.connection;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.connection.Close;
import org.ballerinalang.nats.connection.Init;

/**
 * The external functions of the Connection object, bound to their natives.
 */
public class connection {

    public static Object externInit(Strand strand, ObjectValue connection, boolean connectionSet, HandleValue url,
            boolean urlSet, MapValue config, boolean configSet) {
        return Init.externInit(connection, url, config);
    }

    /**
     * Only connection and forceful reach the native call; the strand and both Set flags stop here.
     */
    public static Object externClose(Strand strand, ObjectValue connection, boolean connectionSet, Object forceful,
            boolean forcefulSet) {
        return Close.externClose(connection, forceful);
    }
}
