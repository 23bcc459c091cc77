/*
 * Holds the saved local values and resume state of a suspended __stop call.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingListener___stopFrame {

    public Object _1;
    public ObjectValue _2;
    public Object _3;
    public int state;
}
