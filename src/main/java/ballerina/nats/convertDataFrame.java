/*
 * A value class with one public field per saved local and no methods, so it carries data only. A
 * yielding convertData call fills it and pushes it onto strand.frames, and the resumed call pops
 * it and copies the fields back.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.DecimalValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.XMLValue;

/**
 * Holds the locals of convertData while yielded; state is the case to re-enter.
 */
public class convertDataFrame {

    public Object _0;
    public Object _1;
    public boolean _syn0;
    public Object _2;
    public boolean _3;
    public String _6;
    public Object _7;
    public boolean _8;
    public String _10;
    public boolean _11;
    public Object _12;
    public String _15;
    public Object _16;
    public String _17;
    public String _19;
    public boolean _20;
    public Object _21;
    public String _24;
    public Object _25;
    /**
     * _26 and _35 are a primitive long and double, and the boolean fields are primitive too, so a
     * new frame starts them at 0 and false rather than null.
     */
    public long _26;
    public String _28;
    public boolean _29;
    public Object _30;
    public String _33;
    public Object _34;
    public double _35;
    public String _37;
    public boolean _38;
    public Object _39;
    public String _42;
    public Object _43;
    public DecimalValue _44;
    public String _46;
    public boolean _47;
    public Object _48;
    public String _51;
    public XMLValue _52;
    public String _54;
    public boolean _55;
    public Object _56;
    public String _59;
    public Object _60;
    public String _62;
    public boolean _63;
    public Object _64;
    public Object _66;
    public Object _68;
    public TypedescValue _69;
    public MapValue _70;
    public Object _72;
    public boolean _73;
    public String _76;
    public Object _77;
    public String _79;
    public ErrorValue _81;
    public ArrayValue _84;
    /**
     * state stays 0 until it is assigned; the value stored is the case at which the resumed call
     * re-enters.
     */
    public int state;
}
