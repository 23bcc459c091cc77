// Stand-in for the host runtime (org.ballerinalang.jvm): only what this module, its natives and the example use.
package org.ballerinalang.jvm.types;

/**
 * The built-in types.
 */
public class BTypes {
    /**
     * Each built-in type here is a plain BType with no package, unlike the host runtime, where
     * each has its own BType subclass.
     */
    public static final BType typeInt = new BType("int", null);
    public static final BType typeByte = new BType("byte", null);
    public static final BType typeFloat = new BType("float", null);
    public static final BType typeDecimal = new BType("decimal", null);
    public static final BType typeString = new BType("string", null);
    public static final BType typeBoolean = new BType("boolean", null);
    public static final BType typeNull = new BType("()", null);
    public static final BType typeXML = new BType("xml", null);
    public static final BType typeJSON = new BType("json", null);
    public static final BType typeAny = new BType("any", null);
    public static final BType typeAnydata = new BType("anydata", null);
    public static final BType typeError = new BType("error", null);
    public static final BType typeAnyService = new BType("service", null);
    public static final BType typeHandle = new BType("handle", null);
}
