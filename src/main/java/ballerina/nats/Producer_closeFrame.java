package ballerina.nats;

/**
 * Holds the locals of a suspended Producer close call until it resumes.
 */
public class Producer_closeFrame {
    public boolean _2;
    public Object _15;
    public int state;
}
