package ballerina.nats;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Holds the locals of a suspended StreamingListener start call. state marks where it resumes.
 */
public class StreamingListener___startFrame {
    public String _6;
    public Object _3;
    public String _8;
    public Object _10;
    public Object _13;
    public Object _16;
    public String _15;
    public String _12;
    public HandleValue _9;
    public int state;

    public Object _1;
    public String _5;
}
