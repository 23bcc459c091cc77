/*
 * Has the same three fields as Detail__init_Frame: the map, a state index and the result slot.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class PendingLimits__init_Frame {
    public MapValue $_self;
    public int state;

    public Object _1;
}
