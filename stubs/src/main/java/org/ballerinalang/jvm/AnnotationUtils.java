// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm;

import java.util.Map;

import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.types.BAnnotatableType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;

/**
 * Attaches the annotations a module's init collected to its types.
 */
public class AnnotationUtils {
    /**
     * The annotations stored under the type's name go to the type, those under "Type.function"
     * to each attached function of an object type. Other types carry none.
     */
    public static void processAnnotations(MapValue globalAnnotMap, BType type) {
        if (!(type instanceof BAnnotatableType)) {
            return;
        }
        ((BAnnotatableType) type).setAnnotations((Map<?, ?>) globalAnnotMap.get(type.getName()));
        if (type instanceof BObjectType) {
            for (AttachedFunction function : ((BObjectType) type).getAttachedFunctions()) {
                function.setAnnotations((Map<?, ?>) globalAnnotMap.get(type.getName() + "." + function.funcName));
            }
        }
    }
}
