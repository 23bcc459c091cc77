package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of __init while yielded; state is the case to re-enter.
 */
public class Message___initFrame {

    public String _2;
    public boolean _syn0;
    public ArrayValue _3;
    public boolean _syn1;
    public Object _4;
    public boolean _syn2;
    public Object _5;
    public Object _6;
    public ArrayValue _7;
    public ObjectValue _8;
    public String _9;
    public String _10;
    public ObjectValue _11;
    public String _12;
    public Object _13;
    public ObjectValue _14;
    public String _15;
    public Object _16;
    public int state;
}
