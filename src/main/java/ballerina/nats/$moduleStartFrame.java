package ballerina.nats;

/**
 * Holds the locals of $moduleStart while yielded; state is the case to re-enter.
 */
public class $moduleStartFrame {

    public Object _ret;
    public boolean _0;
    public int state;
}
