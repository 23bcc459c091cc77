package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of getReplyTo while yielded; state is the case to re-enter.
 */
public class Message_getReplyToFrame {

    public Object _2;
    public ObjectValue _3;
    public String _4;
    public int state;
}
