// Stand-in for the host's library module ballerinax.java: java:fromString.
package ballerinax.java;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.HandleValue;

public class ballerina_values_to_Java {
    public static HandleValue fromString(Strand strand, String value, boolean valueSet) {
        return new HandleValue(value);
    }
}
