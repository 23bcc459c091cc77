// Stand-in for the host's library module ballerina.lang_float: its init, start and stop, which have nothing to do here.
package ballerina.lang_float;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_lang_float__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_float__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_float__stop_(Strand strand) {
        return null;
    }
}
