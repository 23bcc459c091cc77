package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds the locals of a suspended Producer init call; state records where it resumes.
 */
public class Producer___initFrame {
    public ObjectValue _2;
    public boolean _syn0;
    public int state;
}
