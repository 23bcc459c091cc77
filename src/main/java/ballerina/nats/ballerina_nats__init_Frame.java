/*
 * Methodless holder of public MapValue, String and Object fields plus an int state, with no logic.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class ballerina_nats__init_Frame {

   public MapValue _3;
   public MapValue _7;
   public String _5;
   public MapValue _11;
   public Object _0;
   public String _9;
   public Object _10;
   public Object _2;
   public String _13;
   public Object _6;
   public int state;

}
