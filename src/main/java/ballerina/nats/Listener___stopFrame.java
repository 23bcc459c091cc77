/*
 * Holds a suspended __stop call's listener, result and resume state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class Listener___stopFrame {

    public Object _1;
    public ObjectValue _2;
    public Object _3;
    public int state;
}
