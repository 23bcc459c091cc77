package ballerina.nats;

/**
 * Holds the locals of $moduleInit while yielded; state is the case to re-enter.
 */
public class $moduleInitFrame {

    public Object _ret;
    public boolean _0;
    public int state;
}
