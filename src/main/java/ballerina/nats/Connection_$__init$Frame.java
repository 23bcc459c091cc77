/*
 * Holds a state index and numbered slots, including two _syn flags, with no $_self map field.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class Connection_$__init$Frame {
    public String _9;
    public int state;

    public Object _1;
    public String _2;
    public boolean _syn0;
    public Object _4;
    public boolean _syn1;
    public Object _6;
    public MapValue _7;
}
