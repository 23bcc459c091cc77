// Stand-in for the host's library module ballerina.time: its init, start and stop, which have nothing to do here.
package ballerina.time;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_time__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_time__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_time__stop_(Strand strand) {
        return null;
    }
}
