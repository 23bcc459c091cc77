/*
 * Holds a state index, four _syn flags and numbered slots for ObjectValues, Objects and Strings.
 * The fields are declared out of numeric order, which has no effect because Java accesses fields
 * by name.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingListener___initFrame {
    public Object _11;
    public Object _10;
    public String _6;
    public Object _8;
    public String _20;
    public Object _25;
    public String _23;
    public boolean _syn3;
    public ObjectValue _2;
    public Object _5;
    public String _17;
    public boolean _syn2;
    public int state;
    public String _14;

    public Object _1;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public ObjectValue _12;
    public ObjectValue _13;
    public String _15;
    public ObjectValue _16;
    public Object _18;
    public ObjectValue _19;
    public Object _21;
    public ObjectValue _22;
    public ObjectValue _24;
}
