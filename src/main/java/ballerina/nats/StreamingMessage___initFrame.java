package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of __init while yielded; state is the case to re-enter.
 */
public class StreamingMessage___initFrame {

    public String _2;
    public boolean _syn0;
    public ArrayValue _3;
    public boolean _syn1;
    public String _4;
    public ObjectValue _5;
    public String _6;
    public ArrayValue _7;
    public ObjectValue _8;
    public String _9;
    public Object _10;
    public int state;
}
