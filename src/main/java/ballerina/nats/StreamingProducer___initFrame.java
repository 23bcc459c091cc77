package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of __init while yielded; state is the case to re-enter.
 */
public class StreamingProducer___initFrame {

    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public String _6;
    public boolean _syn2;
    public Object _8;
    public boolean _syn3;
    public int state;
}
