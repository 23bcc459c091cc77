// Stand-in for the host's library module ballerina.lang_stream: its init, start and stop, which have nothing to do here.
package ballerina.lang_stream;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {
    public static Object ballerina_lang_stream__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_stream__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_stream__stop_(Strand strand) {
        return null;
    }
}
