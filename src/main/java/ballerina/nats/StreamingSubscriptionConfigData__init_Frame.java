/*
 * Methodless holder of public fields, among them a MapValue named $_self plus long and String
 * slots, and an int state, with no logic.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class StreamingSubscriptionConfigData__init_Frame {

   public Object _1;
   public Object _15;
   public MapValue $_self;
   public long _5;
   public String _16;
   public Object _14;
   public String _4;
   public long _2;
   public String _18;
   public boolean _11;
   public long _8;
   public String _7;
   public String _10;
   public String _13;
   public int state;

}
