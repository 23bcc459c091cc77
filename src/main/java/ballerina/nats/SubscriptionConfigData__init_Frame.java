/*
 * Methodless holder of an Object, a MapValue and an int state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class SubscriptionConfigData__init_Frame {

   public Object _1;
   public MapValue $_self;
   public int state;

}
