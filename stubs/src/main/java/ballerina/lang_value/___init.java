// Stand-in for the host's library module ballerina.lang_value: its init, start and stop, which have nothing to do here.
package ballerina.lang_value;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_lang_value__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_value__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_value__stop_(Strand strand) {
        return null;
    }
}
