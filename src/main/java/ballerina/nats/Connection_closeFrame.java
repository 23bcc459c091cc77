/*
 * Holds a state index, three Object slots and one _syn flag.
 */
package ballerina.nats;

public class Connection_closeFrame {
    public int state;

    public Object _1;
    public Object _2;
    public boolean _syn0;
    public Object _4;
}
