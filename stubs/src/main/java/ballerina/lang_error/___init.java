// Stand-in for the host's library module ballerina.lang_error: its init, start and stop, which have nothing to do here.
package ballerina.lang_error;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_lang_error__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_error__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_error__stop_(Strand strand) {
        return null;
    }
}
