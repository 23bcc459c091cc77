package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of __start while yielded; state is the case to re-enter.
 */
public class Listener___startFrame {

    public ObjectValue _2;
    public Object _3;
    public int state;
}
