package ballerina.nats;

/**
 * Holds the locals of ballerina_nats__start_ while yielded; state is the case to re-enter.
 */
public class ballerina_nats__start_Frame {

    public Object _0;
    public int state;
}
