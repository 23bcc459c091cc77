// Stand-in for the host's library module ballerina.log: its init, start and stop, which have nothing to do here.
package ballerina.log;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_log__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_log__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_log__stop_(Strand strand) {
        return null;
    }
}
