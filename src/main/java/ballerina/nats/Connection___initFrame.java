/*
 * Holds a state index and numbered slots, among them a HandleValue and two MapValues; the fields
 * are declared out of numeric order, which has no effect because Java accesses fields by name.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;

public class Connection___initFrame {
    public boolean _12;
    public MapValue _16;
    public boolean _14;
    public String _29;
    public String _22;
    public HandleValue _30;
    public Object _34;
    public MapValue _31;
    public String _25;
    public Object _11;
    public String _27;
    public Object _8;
    public String _33;
    public int state;

    public Object _1;
    public String _2;
    public boolean _syn0;
    public Object _4;
    public boolean _syn1;
    public Object _6;
    public MapValue _7;
}
