/*
 * Backs a Ballerina NATS connection object whose config map and url string are read and written by
 * name through get and set, while call dispatches close, __init and $__init$ by method name.
 * $__init$ fills defaults, writes a default ConnectionConfig into config, then goes through call
 * to __init. __init settles url and config, stores both, turns the stored url into a handle and
 * passes it with the stored config to connection.externInit; close fills its default and calls
 * connection.externClose. Each of the three runs as a resumable state machine on a Strand: when a
 * callee yields, the method pushes a frame of its locals onto strand.frames and returns, and a
 * later call with resumeIndex above zero pops that frame and jumps back to the saved state.
 */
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

public class $value$Connection extends AbstractObjectValue implements ObjectValue {
    /**
     * Connection settings; __init stores the caller's ConnectionConfig here, or a fresh default
     * when config is nil.
     */
    MapValue config;
    public final BLock $lockconfig = new BLock();
    /**
     * Server URL as stored by __init; it is read back from here before being converted to a
     * handle.
     */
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
        // __init and $__init$ return nothing through call, so result stays null for them and only
        // close yields a value.
        Object result = null;
        switch (methodName) {
            case "close":
                // Arguments are positional value and provided-flag pairs; a wrong runtime type
                // makes the cast throw ClassCastException.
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
        switch (fieldName) {
            case "config":
                return this.config;
            case "url":
                return this.url;
        }
        // Any name other than the two fields throws rather than returning null.
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(java.lang.String fieldName, Object value) {
        MapValue configValue = null;
        java.lang.String urlValue = null;
        // Validation runs before the name is matched, so it sees unknown names too; after it, a
        // value of the wrong runtime type makes the cast throw ClassCastException.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "config":
                configValue = (MapValue) value;
                this.config = configValue;
                return;
            case "url":
                urlValue = (java.lang.String) value;
                this.url = urlValue;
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
        // A cancelled strand aborts before any frame is restored or saved.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object nilForceful = null;
        Connection_closeFrame f = null;
        Object ret = null;
        int state = 0;
        // Restore locals when resuming after a yield
        if (strand.resumeIndex > 0) {
            // Frames form a stack, so the frame saved last is popped first: an outer method
            // restores its own frame before re-calling the inner one, which then pops its own.
            f = (Connection_closeFrame) strand.frames[--strand.resumeIndex];
            ret = f._1;
            forceful = f._2;
            forcefulProvided = f._syn0;
            nilForceful = f._4;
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
                    // Example: close() called with no argument arrives with forcefulProvided
                    // false, is inverted to true, and so reaches here and sets forceful to nil.
                    nilForceful = null;
                    forceful = nilForceful;
                case 2:
                    break;
                case 3:
                    break;
                // Resuming at state 4 breaks out of the switch and re-issues externClose with the
                // restored forceful value.
                case 4:
                    break;
                // States 5 to 7 return the restored result without calling anything.
                case 5:
                    return ret;
                case 6:
                    return ret;
                case 7:
                    return ret;
                default:
                    break done;
            }
            // State 4 is recorded before the call so that a yield inside externClose resumes at
            // this same call.
            state = 4;
            // Each argument after strand is paired with true, following the same value and
            // provided-flag convention that call uses.
            ret = connection.externClose(strand, this, true, forceful, true);
            // A completed call returns directly; only a yield falls through to saving the frame.
            if (!strand.isYielded()) {
                return ret;
            }
        }
        // Save locals so the call can resume after yielding
        f = new Connection_closeFrame();
        f._1 = ret;
        f._2 = forceful;
        f._syn0 = forcefulProvided;
        f._4 = nilForceful;
        f.state = state;
        // Pushing advances resumeIndex so the next resume pops this frame; ret returned here is
        // not final while the strand is yielded.
        strand.frames[strand.resumeIndex++] = f;
        return ret;
    }

    /**
     * Applies defaults for an omitted url or config, writes a default ConnectionConfig into the
     * config field, then runs __init through call with both arguments marked as provided, so
     * __init applies no defaults a second time.
     */
    public Object $__init$(Strand strand, java.lang.String url, boolean urlProvided, Object
            config, boolean configProvided) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object nilConfig = null;
        MapValue configValue = null;
        java.lang.String configKey = null;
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
            nilConfig = f._6;
            configValue = f._7;
            configKey = f._9;
            state = f.state;
        }
        done: {
            stage2: {
                stage3: {
                    stage4: {
                        switch (state) {
                            case 0:
                                // Same inversion as in close, applied to url and then config.
                                // Example: url given and config omitted gives urlProvided false,
                                // so case 1 inverts configProvided to true and breaks with the
                                // caller's url kept.
                                urlProvided = !urlProvided;
                            case 1:
                                if (!urlProvided) {
                                    configProvided = !configProvided;
                                    break;
                                }
                                // Omitted url takes the module default, then falls into case 2,
                                // which inverts the config flag as well.
                                url = (java.lang.String) ___init.DEFAULT_URL;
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
                        // configProvided now means omitted; a given config skips the nil
                        // assignment but, like an omitted one, still reaches the default-config
                        // step below.
                        if (!configProvided) {
                            break stage3;
                        }
                        nilConfig = null;
                        config = nilConfig;
                    }
                }
                // Default value of the config field
                $value$ConnectionConfig defaultConfig = new $value$ConnectionConfig<>(___init
                        .$type$ConnectionConfig);
                $value$ConnectionConfig.$init(strand, defaultConfig);
                configValue = defaultConfig;
                configKey = "config";
                // The default is written whatever config was passed; __init later replaces it with
                // its own choice.
                this.set(configKey, configValue);
            }
            // Resuming at state 6 breaks out of stage2 straight to this call, so the default
            // config is not rebuilt.
            state = 6;
            // Dispatching through call reaches __init; the true flags tell it that both url and
            // config are supplied.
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
        f._6 = nilConfig;
        f._7 = configValue;
        f._9 = configKey;
        f.state = state;
        strand.frames[strand.resumeIndex++] = f;
        return ret;
    }

    /**
     * Settles url and config, stores them on the object, then opens the connection through
     * connection.externInit; on completion it returns null.
     */
    public Object __init(Strand strand, java.lang.String url, boolean urlProvided, Object config, boolean configProvided) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object nilConfig = null;
        MapValue configValue = null;
        Object configArg = null;
        Object nilValue = null;
        boolean configIsNil = false;
        boolean isConnectionConfig = false;
        MapValue givenConfig = null;
        java.lang.String configKey = null;
        java.lang.String urlKey = null;
        java.lang.String storedUrlKey = null;
        java.lang.String storedUrl = null;
        HandleValue urlHandle = null;
        MapValue storedConfig = null;
        java.lang.String storedConfigKey = null;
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
            nilConfig = f._6;
            configValue = f._7;
            configArg = f._8;
            nilValue = f._11;
            configIsNil = f._12;
            isConnectionConfig = f._14;
            givenConfig = f._16;
            configKey = f._22;
            urlKey = f._25;
            storedUrl = f._27;
            storedUrlKey = f._29;
            urlHandle = f._30;
            storedConfig = f._31;
            storedConfigKey = f._33;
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
                                                    // States 0 to 3 apply defaults as in $__init$; 4 to
                                                    // 12 jump forward to the labelled later steps, and
                                                    // 13 to 15 return the saved result.
                                                    switch (state) {
                                                        case 0:
                                                            urlProvided = !urlProvided;
                                                        case 1:
                                                            if (!urlProvided) {
                                                                configProvided = !configProvided;
                                                                break;
                                                            }
                                                            url = (java.lang.String) ___init.DEFAULT_URL;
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
                                                    // A config omitted by the caller becomes nil here
                                                    // and so takes the default branch further down.
                                                    if (!configProvided) {
                                                        break stage10;
                                                    }
                                                    nilConfig = null;
                                                    config = nilConfig;
                                                }
                                            }
                                            configArg = config;
                                            nilValue = null;
                                            // Nil is tested with Ballerina equality instead of a
                                            // Java null check.
                                            configIsNil = TypeChecker.isEqual(configArg, nilValue);
                                        }
                                        // A nil config falls back to the default configuration
                                        if (configIsNil) {
                                            $value$ConnectionConfig defaultConfig = new $value$ConnectionConfig<>(___init
                                                    .$type$ConnectionConfig);
                                            $value$ConnectionConfig.$init(strand, defaultConfig);
                                            configValue = defaultConfig;
                                            // Leaving stage5 skips the type check and lands at the
                                            // field stores.
                                            break stage5;
                                        }
                                        // Only a non-nil config is type-checked against
                                        // ConnectionConfig.
                                        isConnectionConfig = TypeChecker.checkIsType(configArg,
                                                ___init.$type$ConnectionConfig);
                                    }
                                    if (!isConnectionConfig) {
                                        break stage6;
                                    }
                                    // A config of the ConnectionConfig type is stored exactly as
                                    // passed.
                                    givenConfig = (MapValue) configArg;
                                    configValue = givenConfig;
                                }
                            }
                            // Both the matched and unmatched type cases continue from here to the
                            // field stores.
                            break stage4;
                        }
                    }
                    configKey = "config";
                    this.set(configKey, configValue);
                    urlKey = "url";
                    this.set(urlKey, url);
                    storedUrlKey = "url";
                    // url is read back through get, so the handle is built from the stored field
                    // value.
                    storedUrl = (java.lang.String) this.get(storedUrlKey);
                }
                // State 11 is saved before fromString; resuming at 11 breaks out of stage3 and
                // redoes the conversion from the restored storedUrl.
                state = 11;
                urlHandle = ballerina_values_to_Java.fromString(strand, storedUrl,
                        true);
                // On a yield the frame is saved with state 11 and storedConfig not yet read.
                if (strand.isYielded()) {
                    break done;
                }
                storedConfigKey = "config";
                storedConfig = (MapValue) this.get(storedConfigKey);
            }
            // State 12 resumes by breaking out of stage2 and re-issues externInit with the
            // restored handle and config.
            state = 12;
            externResult = connection.externInit(strand, this, true,
                    urlHandle, true, storedConfig, true);
            if (!strand.isYielded()) {
                // externResult is not returned; a completed __init always yields null.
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
        f._6 = nilConfig;
        f._7 = configValue;
        f._8 = configArg;
        f._11 = nilValue;
        f._12 = configIsNil;
        f._14 = isConnectionConfig;
        f._16 = givenConfig;
        f._22 = configKey;
        f._25 = urlKey;
        f._27 = storedUrl;
        f._29 = storedUrlKey;
        f._30 = urlHandle;
        f._31 = storedConfig;
        f._33 = storedConfigKey;
        f._34 = externResult;
        f.state = state;
        // Every local is saved, including those not yet assigned, so resuming at any state finds
        // the same values as before the yield.
        strand.frames[strand.resumeIndex++] = f;
        return ret;
    }
}
