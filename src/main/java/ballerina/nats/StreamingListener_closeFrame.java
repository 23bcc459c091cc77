/*
 * Methodless holder of public mutable fields of mixed types plus an int state, read and written
 * directly, like the frame convertData fills when its strand yields.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingListener_closeFrame {

   public String _13;
   public boolean _2;
   public String _9;
   public Object _6;
   public String _5;
   public Object _3;
   public Object _1;
   public Object _10;
   public Object _11;
   public ObjectValue _4;
   public Object _7;
   public ObjectValue _8;
   public ObjectValue _12;
   public ObjectValue _14;
   public Object _15;
   public Object _16;
   public int state;

}
