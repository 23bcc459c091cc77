/*
 * Mutable holder of two maps, a string and an int state, all public fields.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class $annot_func$3Frame {

    public MapValue _0;
    public String _2;
    public MapValue _3;
    public int state;

}
