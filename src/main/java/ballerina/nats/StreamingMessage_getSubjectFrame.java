package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of getSubject while yielded; state is the case to re-enter.
 */
public class StreamingMessage_getSubjectFrame {

    public String _2;
    public ObjectValue _3;
    public String _4;
    public int state;
}
