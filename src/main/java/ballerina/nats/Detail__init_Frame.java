/*
 * Holds the map, a state index and one result slot, the same shape as the SubscriptionConfigData
 * init frame.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class Detail__init_Frame {
    public MapValue $_self;
    public int state;

    public Object _1;
}
