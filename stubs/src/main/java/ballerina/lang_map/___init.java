// Stand-in for the host's library module ballerina.lang_map: its init, start and stop, which have nothing to do here.
package ballerina.lang_map;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_lang_map__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_map__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_map__stop_(Strand strand) {
        return null;
    }
}
