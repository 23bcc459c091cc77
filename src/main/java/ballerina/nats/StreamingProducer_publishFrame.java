/*
 * Methodless holder of public mutable fields plus an int state. The fields mix Strings, booleans,
 * ErrorValue and HandleValue slots with plain Objects. It has no logic, so other code sets and
 * reads each field directly, as convertData does with its own frame on a yield.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;

public class StreamingProducer_publishFrame {

   public Object _13;
   public boolean _32;
   public String _9;
   public String _43;
   public ErrorValue _22;
   public Object _15;
   public String _7;
   public Object _5;
   public boolean _4;
   public String _10;
   public Object _29;
   public Object _3;
   public Object _1;
   public boolean _19;
   public HandleValue _28;
   public Object _16;
   public Object _25;
   public String _2;
   public String _41;
   public Object _34;
   public Object _11;
   public boolean _38;
   public HandleValue _35;
   public Object _21;
   public String _12;
   public String _14;
   public boolean _syn1;
   public boolean _syn0;
   public boolean _24;
   public String _26;
   public ErrorValue _27;
   public int state;

}
