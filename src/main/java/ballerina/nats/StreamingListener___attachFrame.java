/*
 * Holds a state index, two _syn flags and numbered slots for ObjectValues, Objects and one String;
 * with no $_self field, it saves no map under initialisation.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingListener___attachFrame {
    public ObjectValue _2;
    public int state;

    public Object _1;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public Object _5;
    public Object _8;
    public ObjectValue _6;
    public ObjectValue _7;
    public ObjectValue _9;
    public String _10;
    public Object _11;
}
