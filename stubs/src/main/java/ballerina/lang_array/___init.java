// Stand-in for the host's library module ballerina.lang_array: its init, start and stop, which have nothing to do here.
package ballerina.lang_array;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_lang_array__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_array__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_array__stop_(Strand strand) {
        return null;
    }
}
