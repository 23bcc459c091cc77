package ballerina.nats;

import ballerina.nats.connection.connection;

import ballerinax.java.ballerina_values_to_Java;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Ballerina NATS Connection object. Fields are read and written by name through get and set, and
 * methods are dispatched by name through call.
 */
public class $value$Connection extends AbstractObjectValue implements ObjectValue {
    MapValue config;
    public final BLock $lockconfig = new BLock();
    String url;
    public final BLock $lockurl = new BLock();


    public $value$Connection(BObjectType type) {
        super(type);
    }

    /**
     * Invokes the named method with the given arguments.
     */
    @Override
    public Object call(Strand strand, String methodName, Object[] args) {
        // Only close produces a result; both init variants leave it nil.
        Object result = null;
        switch (methodName) {
            case "close":
                // args[1] is the flag for whether forceful was passed; a null here fails when it
                // is unboxed to boolean.
                result = this.close(strand, args[0], (Boolean) args[1]);
                break;
            case "__init":
                this.__init(strand, (java.lang.String) args[0], (java.lang.Boolean) args[1],
                        args[2], (java.lang.Boolean) args[3]);
                break;
            case "$__init$":
                this.$__init$(strand, (java.lang.String) args[0], (java.lang.Boolean) args[1],
                        args[2], (java.lang.Boolean) args[3]);
                break;
            default:
                throw new BLangRuntimeException("No such field or method: " + methodName);
        }
        return result;
    }

    @Override
    public Object get(java.lang.String fieldName) {
        // Unknown field names throw rather than returning nil.
        switch (fieldName) {
            case "config":
                return this.config;
            case "url":
                return this.url;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(java.lang.String fieldName, Object value) {
        MapValue tmp = null;
        java.lang.String tmp2 = null;
        // The type's field-update check runs before any field changes.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "config":
                // The value must already be a map; anything else throws ClassCastException.
                tmp = (MapValue) value;
                this.config = tmp;
                return;
            case "url":
                tmp2 = (java.lang.String) value;
                this.url = tmp2;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    /**
     * Closes the connection. forcefulProvided flags whether forceful was passed; an omitted
     * forceful defaults to nil before externClose runs. This method can yield and be re-entered
     * with the saved state.
     */
    public Object close(Strand strand, Object forceful, boolean forcefulProvided) {
        // A cancelled strand fails before any frame is restored or saved.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object tmp = null;
        Connection_closeFrame f = null;
        Object ret = null;
        int state = 0;
        // Restore locals when resuming after a yield
        if (strand.resumeIndex > 0) {
            // Frames pop in the reverse order they were pushed, so each re-entered call takes back
            // its own frame.
            f = (Connection_closeFrame) strand.frames[--strand.resumeIndex];
            ret = f._1;
            forceful = f._2;
            forcefulProvided = f._syn0;
            tmp = f._4;
            state = f.state;
        }
        done: {
            switch (state) {
                case 0:
                    // After this inversion, forcefulProvided is true only when forceful was
                    // omitted.
                    forcefulProvided = !forcefulProvided;
                case 1:
                    // Apply the default when forceful was not passed
                    if (!forcefulProvided) {
                        break;
                    }
                    tmp = null;
                    forceful = tmp;
                // Resuming in states 2 to 4 falls out of the switch and issues externClose again.
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
                // States 5 to 7 mean the call already finished, so the saved result is returned.
                case 5:
                    return ret;
                case 6:
                    return ret;
                case 7:
                    return ret;
                default:
                    break done;
            }
            // Set before the call so that a resume after a yield re-enters at externClose.
            state = 4;
            ret = connection.externClose(strand, this, true, forceful, true);
            if (!strand.isYielded()) {
                return ret;
            }
        }
        // Save locals so the call can resume after yielding
        f = new Connection_closeFrame();
        f._1 = ret;
        f._2 = forceful;
        f._syn0 = forcefulProvided;
        f._4 = tmp;
        f.state = state;
        // This pushed frame is popped by the next re-entry of this method.
        strand.frames[strand.resumeIndex++] = f;
        return ret;
    }

    public Object $__init$(Strand strand, java.lang.String url, boolean urlProvided, Object
            config, boolean configProvided) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object tmp = null;
        MapValue tmp2 = null;
        java.lang.String tmp3 = null;
        Connection_$__init$Frame f = null;
        Object ret = null;
        int state = 0;
        // Restore locals when resuming after a yield
        if (strand.resumeIndex > 0) {
            f = (Connection_$__init$Frame) strand.frames[--strand.resumeIndex];
            ret = f._1;
            url = f._2;
            urlProvided = f._syn0;
            config = f._4;
            configProvided = f._syn1;
            tmp = f._6;
            tmp2 = f._7;
            tmp3 = f._9;
            state = f.state;
        }
        done: {
            stage2: {
                stage3: {
                    stage4: {
                        switch (state) {
                            case 0:
                                // After this inversion, urlProvided is true only when url was
                                // omitted.
                                urlProvided = !urlProvided;
                            case 1:
                                if (!urlProvided) {
                                    // The config flag is inverted on both paths, so afterwards it
                                    // always means omitted.
                                    configProvided = !configProvided;
                                    break;
                                }
                                url = (java.lang.String) "nats://localhost:4222";
                            case 2:
                                configProvided = !configProvided;
                                break;
                            case 3:
                                break;
                            case 4:
                                break stage4;
                            case 5:
                                break stage3;
                            case 6:
                                break stage2;
                            case 7:
                                return ret;
                            case 8:
                                return ret;
                            case 9:
                                return ret;
                            default:
                                break done;
                        }
                        // A passed config is kept as is; only an omitted one becomes nil.
                        if (!configProvided) {
                            break stage3;
                        }
                        tmp = null;
                        config = tmp;
                    }
                }
                // Default value of the config field
                $value$ConnectionConfig defaultConfig = new $value$ConnectionConfig<>(___init
                        .$type$ConnectionConfig);
                $value$ConnectionConfig.$init(strand, defaultConfig);
                tmp2 = defaultConfig;
                // The field holds a default before __init runs, whatever config was passed.
                tmp3 = "config";
                this.set(tmp3, tmp2);
            }
            // Resume state 6 jumps straight to this call, skipping the defaults already applied.
            state = 6;
            // Both provided flags are true because the defaults are already filled in.
            ret = this.call(strand, "__init", new Object[]{url, true, config, true});
            if (!strand.isYielded()) {
                return ret;
            }
        }
        // Save locals so the call can resume after yielding
        f = new Connection_$__init$Frame();
        f._1 = ret;
        f._2 = url;
        f._syn0 = urlProvided;
        f._4 = config;
        f._syn1 = configProvided;
        f._6 = tmp;
        f._7 = tmp2;
        f._9 = tmp3;
        f.state = state;
        strand.frames[strand.resumeIndex++] = f;
        return ret;
    }

    /**
     * Fills in defaults, stores config and url in fields, converts url to a Java string handle,
     * then calls externInit. It returns nil once externInit completes without yielding.
     */
    public Object __init(Strand strand, java.lang.String url, boolean urlProvided, Object config, boolean configProvided) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object tmp = null;
        MapValue tmp2 = null;
        Object tmp3 = null;
        Object tmp4 = null;
        boolean tmp5 = false;
        boolean tmp6 = false;
        MapValue tmp7 = null;
        java.lang.String tmp8 = null;
        java.lang.String tmp9 = null;
        java.lang.String tmp10 = null;
        java.lang.String tmp11 = null;
        HandleValue tmp12 = null;
        MapValue tmp13 = null;
        java.lang.String tmp14 = null;
        Connection___initFrame f = null;
        Object ret = null;
        Object externResult = null;
        int state = 0;
        // Restore locals when resuming after a yield
        if (strand.resumeIndex > 0) {
            f = (Connection___initFrame) strand.frames[--strand.resumeIndex];
            ret = f._1;
            url = f._2;
            urlProvided = f._syn0;
            config = f._4;
            configProvided = f._syn1;
            tmp = f._6;
            tmp2 = f._7;
            tmp3 = f._8;
            tmp4 = f._11;
            tmp5 = f._12;
            tmp6 = f._14;
            tmp7 = f._16;
            tmp8 = f._22;
            tmp9 = f._25;
            tmp11 = f._27;
            tmp10 = f._29;
            tmp12 = f._30;
            tmp13 = f._31;
            tmp14 = f._33;
            externResult = f._34;
            state = f.state;
        }
        done: {
            stage2: {
                stage3: {
                    stage4: {
                        stage5: {
                            stage6: {
                                stage7: {
                                    stage8: {
                                        stage9: {
                                            stage10: {
                                                stage11: {
                                                    switch (state) {
                                                        case 0:
                                                            // After this inversion, urlProvided is true only
                                                            // when url was omitted; config gets the same
                                                            // treatment on both paths.
                                                            urlProvided = !urlProvided;
                                                        case 1:
                                                            if (!urlProvided) {
                                                                configProvided = !configProvided;
                                                                break;
                                                            }
                                                            url = (java.lang.String) "nats://localhost:4222";
                                                        case 2:
                                                            configProvided = !configProvided;
                                                            break;
                                                        case 3:
                                                            break;
                                                        case 4:
                                                            break stage11;
                                                        case 5:
                                                            break stage10;
                                                        case 6:
                                                            break stage9;
                                                        case 7:
                                                            break stage5;
                                                        case 8:
                                                            break stage8;
                                                        case 9:
                                                            break stage7;
                                                        case 10:
                                                            break stage6;
                                                        case 11:
                                                            break stage3;
                                                        case 12:
                                                            break stage2;
                                                        case 13:
                                                            return ret;
                                                        case 14:
                                                            return ret;
                                                        case 15:
                                                            return ret;
                                                        default:
                                                            break done;
                                                    }
                                                    // Only an omitted config is replaced by nil here.
                                                    if (!configProvided) {
                                                        break stage10;
                                                    }
                                                    tmp = null;
                                                    config = tmp;
                                                }
                                            }
                                            tmp3 = config;
                                            tmp4 = null;
                                            // Nil check, so an omitted config and an explicitly
                                            // nil config both reach the default below.
                                            tmp5 = TypeChecker.isEqual(tmp3, tmp4);
                                        }
                                        // A nil config falls back to the default configuration
                                        if (tmp5) {
                                            $value$ConnectionConfig defaultConfig = new $value$ConnectionConfig<>(___init
                                                    .$type$ConnectionConfig);
                                            $value$ConnectionConfig.$init(strand, defaultConfig);
                                            tmp2 = defaultConfig;
                                            break stage5;
                                        }
                                        tmp6 = TypeChecker.checkIsType(tmp3,
                                                ___init.$type$ConnectionConfig);
                                    }
                                    if (!tmp6) {
                                        break stage6;
                                    }
                                    tmp7 = (MapValue) tmp3;
                                    tmp2 = tmp7;
                                }
                            }
                            break stage4;
                        }
                    }
                    tmp8 = "config";
                    this.set(tmp8, tmp2);
                    tmp9 = "url";
                    this.set(tmp9, url);
                    tmp10 = "url";
                    // url is read back from the field, so fromString converts the stored value.
                    tmp11 = (java.lang.String) this.get(tmp10);
                }
                // Resume state 11 re-enters at the string conversion, and state 12 re-enters at
                // externInit.
                state = 11;
                tmp12 = ballerina_values_to_Java.fromString(strand, tmp11,
                        true);
                // If the conversion yields, the frame is saved before externInit is reached.
                if (strand.isYielded()) {
                    break done;
                }
                tmp14 = "config";
                tmp13 = (MapValue) this.get(tmp14);
            }
            // Set before the call so that a resumed strand repeats externInit, not the earlier
            // steps.
            state = 12;
            externResult = connection.externInit(strand, this, true,
                    tmp12, true, tmp13, true);
            if (!strand.isYielded()) {
                // externResult is not returned; a completed init always yields nil.
                ret = null;
                return ret;
            }
        }
        // Save locals so the call can resume after yielding
        f = new Connection___initFrame();
        f._1 = ret;
        f._2 = url;
        f._syn0 = urlProvided;
        f._4 = config;
        f._syn1 = configProvided;
        f._6 = tmp;
        f._7 = tmp2;
        f._8 = tmp3;
        f._11 = tmp4;
        f._12 = tmp5;
        f._14 = tmp6;
        f._16 = tmp7;
        f._22 = tmp8;
        f._25 = tmp9;
        f._27 = tmp11;
        f._29 = tmp10;
        f._30 = tmp12;
        f._31 = tmp13;
        f._33 = tmp14;
        f._34 = externResult;
        f.state = state;
        // This pushed frame is popped by the next re-entry of this method.
        strand.frames[strand.resumeIndex++] = f;
        return ret;
    }
}
