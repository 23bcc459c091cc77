/*
 * Holds a state index and numbered ObjectValue, Object and String slots, with no _syn flag and no
 * $_self field, so nothing here refers to a map under initialisation.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingListener___startFrame {
    public String _6;
    public Object _3;
    public String _8;
    public ObjectValue _10;
    public ObjectValue _13;
    public ObjectValue _16;
    public String _15;
    public Object _12;
    public Object _9;
    public int state;

    public Object _1;
    public String _5;
    public ObjectValue _2;
    public ObjectValue _4;
    public ObjectValue _7;
    public String _11;
    public String _14;
}
