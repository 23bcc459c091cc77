/*
 * Mutable holder of an Object, a map named $_self and an int state, all public.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class $anonType$1__init_Frame {

    public Object _1;
    public MapValue $_self;
    public int state;

}
