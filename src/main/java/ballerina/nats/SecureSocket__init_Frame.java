/*
 * Holds the map under initialisation and a state index alongside Object and String slots, in the
 * frame shape this package's init routines restore from strand.frames.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class SecureSocket__init_Frame {
    public MapValue $_self;
    public String _5;
    public String _10;
    public String _12;
    public int state;

    public Object _1;
    public Object _2;
    public Object _3;
    public Object _6;
    public Object _7;
    public String _9;
}
