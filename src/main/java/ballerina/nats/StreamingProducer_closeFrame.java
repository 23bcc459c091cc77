/*
 * Methodless holder of public String, boolean and Object fields plus an int state, with no logic
 * of its own.
 */
package ballerina.nats;

public class StreamingProducer_closeFrame {

   public Object _11;
   public String _9;
   public Object _6;
   public Object _3;
   public Object _1;
   public String _5;
   public boolean _2;
   public String _13;
   public Object _10;
   public Object _15;
   public int state;

}
