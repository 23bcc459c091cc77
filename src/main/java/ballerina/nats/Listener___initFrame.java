package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of __init while yielded; state is the case to re-enter.
 */
public class Listener___initFrame {

    public ObjectValue _2;
    public boolean _syn0;
    public ObjectValue _3;
    public ObjectValue _4;
    public String _5;
    public ObjectValue _6;
    public ObjectValue _7;
    public Object _8;
    public Object _9;
    public int state;
}
