/*
 * Plain holder with public fields for a state index, the map under initialisation and numbered
 * slots, in the same frame shape that this package's init routines push onto and pop from
 * strand.frames.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class ConnectionConfig__init_Frame {
    public MapValue $_self;
    public int state;

    public Object _1;
    public String _2;
    public String _4;
    public long _5;
    public String _7;
    public long _8;
    public String _10;
    public long _11;
    public String _13;
    public long _14;
    public String _16;
    public long _17;
    public String _19;
    public String _20;
    public String _22;
    public boolean _23;
    public String _25;
    public boolean _26;
    public String _28;
    public Object _29;
    public Object _30;
    public String _32;
}
