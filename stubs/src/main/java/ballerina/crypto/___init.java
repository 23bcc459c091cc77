// Stand-in for the host's library module ballerina.crypto: its init makes the TrustStore and
// KeyStore record types (string fields path and password) that SecureSocket refers to.
package ballerina.crypto;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

public class ___init {
    public static BType $type$TrustStore;
    public static BType $type$KeyStore;

    public static Object ballerina_crypto__init_(Strand strand) {
        $type$TrustStore = storeType("TrustStore");
        $type$KeyStore = storeType("KeyStore");
        return null;
    }

    public static Object ballerina_crypto__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_crypto__stop_(Strand strand) {
        return null;
    }

    private static BType storeType(String name) {
        BRecordType type = new BRecordType(name, new BPackage("ballerina", "crypto", ""), 1, true, 6);
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("path", new BField(BTypes.typeString, "path", 257));
        fields.put("password", new BField(BTypes.typeString, "password", 257));
        type.setFields(fields);
        return type;
    }
}
