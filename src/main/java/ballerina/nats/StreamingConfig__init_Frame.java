/*
 * Holds the map under initialisation, a state index, the result slot and alternating long and
 * String slots, like the locals saved by the streaming subscription init routine.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class StreamingConfig__init_Frame {
    public MapValue $_self;
    public long _2;
    public String _4;
    public long _5;
    public String _7;
    public long _8;
    public String _10;
    public String _11;
    public String _13;
    public int state;

    public Object _1;
}
