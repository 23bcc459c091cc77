package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of __attach while yielded; state is the case to re-enter.
 */
public class Listener___attachFrame {

    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public Object _4;
    public Object _5;
    public ObjectValue _6;
    public ObjectValue _7;
    public Object _8;
    public Object _9;
    public int state;
}
