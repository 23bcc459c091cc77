package ballerina.nats;

import org.ballerinalang.jvm.values.ErrorValue;

/**
 * Holds the locals of a suspended Producer publish or request call; _6 is the third argument
 * (replyTo or duration), state the resume point.
 */
public class Producer_publishFrame {
    public String _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public Object _6;
    public boolean _syn2;
    public boolean _4;
    public Object _21;
    public boolean _24;
    public String _26;
    public ErrorValue _27;
    public int state;
}
