// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.types;

import java.util.Map;

/**
 * A named type that carries the annotations attached to it, keyed "org/module:Name".
 */
public class BAnnotatableType extends BType {
    private Map<?, ?> annotations;

    public BAnnotatableType(String typeName, BPackage pkg) {
        super(typeName, pkg);
    }

    public void setAnnotations(Map<?, ?> annotations) {
        this.annotations = annotations;
    }

    public Object getAnnotation(String pkg, String annotationName) {
        return annotations == null ? null : annotations.get(pkg + ":" + annotationName);
    }
}
