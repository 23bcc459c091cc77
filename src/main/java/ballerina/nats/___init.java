/*
 * Builds the runtime type model of the nats module, creates its record and object values by name,
 * and drives start-up and shut-down for the module and the modules it depends on. main runs
 * $moduleInit and then $moduleStart on one scheduler. $moduleInit calls each dependency's init in
 * a fixed order and ends with ballerina_nats__init_, which fills the static $type$ fields,
 * registers an instance of this class as the value creator and attaches collected annotations to
 * the types. Suspendable functions push a frame holding their state number when the strand yields,
 * and resume from that number. $moduleStop calls the stop functions in reverse order.
 */
package ballerina.nats;

import ballerina.nats.basic.producer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.ballerinalang.jvm.AnnotationUtils;
import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.launch.LaunchUtils;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BErrorType;
import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.util.CompatibilityChecker;
import org.ballerinalang.jvm.util.RuntimeUtils;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * The runtime asks an instance of this class for nats values by type name. $currentModuleInit
 * registers that instance under org "ballerina", module "nats" and an empty version, which is the
 * same triple each BPackage below is built with. Both create methods read the static $type$
 * fields, so they only yield correctly typed values after $createTypes has run.
 */
public class ___init extends ValueCreator {

    /**
     * Each $type$ field is null until $createTypeInstances assigns it, and it has no members until
     * the matching $populate$type$ method runs. Other code, including the crypto-typed fields of
     * SecureSocket and the Producer field types, keeps references to these same objects, so a type
     * must not be replaced after creation.
     */
    public static BType $type$SubscriptionConfigData;
    public static BType $type$PendingLimits;
    public static BType $type$Message;
    public static BType $type$Producer;
    public static BType $type$Listener;
    /**
     * Both anonymous record types get no declared fields and an anydata rest type in their
     * populate methods, so they accept any map of anydata values. $anonType$1 is the last member
     * of the payload union that publish and request take.
     */
    public static BType $type$$anonType$1;
    public static BType $type$$anonType$2;
    public static BType $type$ConnectionConfig;
    public static BType $type$SecureSocket;
    public static BType $type$Connection;
    public static BType $type$Detail;
    /**
     * Its reason type is a finite type whose single member is a string equal to the value held in
     * NATS_ERROR, and $populate$type$Error sets its detail type to $type$Detail.
     */
    public static BType $type$Error;
    public static BType $type$StreamingSubscriptionConfigData;
    public static BType $type$StreamingConfig;
    public static BType $type$StreamingListener;
    public static BType $type$StreamingMessage;
    public static BType $type$StreamingProducer;

    /**
     * Module-level values are held as Object so they can carry any Ballerina value, and each one
     * has its own BLock beside it. The strings in NEW_ONLY, LAST_RECEIVED, FIRST, TIME_DELTA_START
     * and SEQUENCE_NUMBER are the same strings used as members of the finite types in the
     * startPosition field of StreamingSubscriptionConfigData.
     */
    public static Object DEFAULT_URL = "nats://localhost:4222";
    public static final BLock $lockDEFAULT_URL = new BLock();
    /**
     * The string held here is identical to the only member of the reason finite type built for
     * $type$Error in $createTypeInstances.
     */
    public static Object NATS_ERROR = "{ballerina/nats}Error";
    public static final BLock $lockNATS_ERROR = new BLock();
    public static Object NEW_ONLY = "NEW_ONLY";
    public static final BLock $lockNEW_ONLY = new BLock();
    public static Object LAST_RECEIVED = "LAST_RECEIVED";
    public static final BLock $lockLAST_RECEIVED = new BLock();
    public static Object FIRST = "FIRST";
    public static final BLock $lockFIRST = new BLock();
    public static Object TIME_DELTA_START = "TIME_DELTA_START";
    public static final BLock $lockTIME_DELTA_START = new BLock();
    public static Object SEQUENCE_NUMBER = "SEQUENCE_NUMBER";
    public static final BLock $lockSEQUENCE_NUMBER = new BLock();

    /**
     * This stays null until state 2 of ballerina_nats__init_ assigns a new map. That map uses
     * "Type.method" strings as keys, such as "Producer.publish". Because the field is static, a
     * strand that yields after state 2 still finds the same map when it resumes at state 3 or
     * later.
     */
    public static MapValue $annotation_data;
    public static final BLock $lock$annotation_data = new BLock();
    public static boolean serviceEPAvailable = false;

    /**
     * The record name picks a value class, and the value is built with the matching static type.
     * The static $init then runs on a new Strand that has no scheduler, so defaults are set before
     * the value is returned. Only nine names are handled. For example, "Detail" gives a
     * $value$Detail typed by $type$Detail. "Error" and the object names are not records, so they
     * fall through to the exception.
     */
    public MapValue createRecordValue(String recordName) {
        switch (recordName) {
            case "$anonType$1":
                $value$_anonType_1 anonType1 = new $value$_anonType_1($type$$anonType$1);
                // The initialiser gets a strand of its own with a null scheduler. It does not run
                // on the caller's strand, and the method has no strand of its own to pass.
                $value$_anonType_1.$init(new Strand(null), anonType1);
                return anonType1;
            case "$anonType$2":
                $value$_anonType_2 anonType2 = new $value$_anonType_2($type$$anonType$2);
                $value$_anonType_2.$init(new Strand(null), anonType2);
                return anonType2;
            case "StreamingSubscriptionConfigData":
                $value$StreamingSubscriptionConfigData streamingSubscriptionConfigData =
                        new $value$StreamingSubscriptionConfigData($type$StreamingSubscriptionConfigData);
                $value$StreamingSubscriptionConfigData.$init(new Strand(null), streamingSubscriptionConfigData);
                return streamingSubscriptionConfigData;
            case "ConnectionConfig":
                $value$ConnectionConfig connectionConfig = new $value$ConnectionConfig($type$ConnectionConfig);
                $value$ConnectionConfig.$init(new Strand(null), connectionConfig);
                return connectionConfig;
            case "SecureSocket":
                $value$SecureSocket secureSocket = new $value$SecureSocket($type$SecureSocket);
                $value$SecureSocket.$init(new Strand(null), secureSocket);
                return secureSocket;
            case "PendingLimits":
                $value$PendingLimits pendingLimits = new $value$PendingLimits($type$PendingLimits);
                $value$PendingLimits.$init(new Strand(null), pendingLimits);
                return pendingLimits;
            case "SubscriptionConfigData":
                $value$SubscriptionConfigData subscriptionConfigData =
                        new $value$SubscriptionConfigData($type$SubscriptionConfigData);
                $value$SubscriptionConfigData.$init(new Strand(null), subscriptionConfigData);
                return subscriptionConfigData;
            case "StreamingConfig":
                $value$StreamingConfig streamingConfig = new $value$StreamingConfig($type$StreamingConfig);
                $value$StreamingConfig.$init(new Strand(null), streamingConfig);
                return streamingConfig;
            case "Detail":
                $value$Detail detail = new $value$Detail($type$Detail);
                $value$Detail.$init(new Strand(null), detail);
                return detail;
        }
        // Reached for any name not listed above. A null name never gets here, because a Java
        // switch on a null String throws NullPointerException first.
        throw new BLangRuntimeException("No such field or method: " + recordName);
    }

    /**
     * Builds the object with its static object type and invokes its "$__init$" function through
     * call. That call runs on a new Strand tied to the caller's scheduler, parent strand and
     * properties, and args is passed through unchanged. Seven object names are handled. An unknown
     * name throws BLangRuntimeException.
     */
    public ObjectValue createObjectValue(String objectname, Scheduler scheduler, Strand parentStrand, Map
            properties, Object[] args) {
        switch (objectname) {
            case "Message":
                ObjectValue message = new $value$Message((BObjectType) $type$Message);
                // returnType is declared in the first case, so in Java it is in scope for the
                // whole switch, and the later cases assign to it without declaring it again.
                Object returnType = message.call(new Strand(scheduler, parentStrand, properties), "$__init$", args);
                // An init function that returns an error is turned into a thrown ErrorValue. The
                // caller then gets the exception and never the object, so a failed "$__init$" can
                // never hand out an instance.
                if (returnType instanceof ErrorValue) {
                    throw (ErrorValue) returnType;
                }
                return message;
            case "StreamingProducer":
                ObjectValue streamingProducer = new $value$StreamingProducer((BObjectType) $type$StreamingProducer);
                returnType = streamingProducer.call(new Strand(scheduler, parentStrand, properties), "$__init$", args);
                if (returnType instanceof ErrorValue) {
                    throw (ErrorValue) returnType;
                }
                return streamingProducer;
            case "Producer":
                ObjectValue producer = new $value$Producer((BObjectType) $type$Producer);
                returnType = producer.call(new Strand(scheduler, parentStrand, properties), "$__init$", args);
                if (returnType instanceof ErrorValue) {
                    throw (ErrorValue) returnType;
                }
                return producer;
            case "StreamingMessage":
                ObjectValue streamingMessage = new $value$StreamingMessage((BObjectType) $type$StreamingMessage);
                returnType = streamingMessage.call(new Strand(scheduler, parentStrand, properties), "$__init$", args);
                if (returnType instanceof ErrorValue) {
                    throw (ErrorValue) returnType;
                }
                return streamingMessage;
            case "StreamingListener":
                ObjectValue streamingListener = new $value$StreamingListener((BObjectType) $type$StreamingListener);
                returnType = streamingListener.call(new Strand(scheduler, parentStrand, properties), "$__init$",
                        args);
                if (returnType instanceof ErrorValue) {
                    throw (ErrorValue) returnType;
                }
                return streamingListener;
            case "Connection":
                ObjectValue connection = new $value$Connection((BObjectType) $type$Connection);
                returnType = connection.call(new Strand(scheduler, parentStrand, properties), "$__init$", args);
                if (returnType instanceof ErrorValue) {
                    throw (ErrorValue) returnType;
                }
                return connection;
            case "Listener":
                ObjectValue listener = new $value$Listener((BObjectType) $type$Listener);
                returnType = listener.call(new Strand(scheduler, parentStrand, properties), "$__init$", args);
                if (returnType instanceof ErrorValue) {
                    throw (ErrorValue) returnType;
                }
                return listener;
        }
        throw new BLangRuntimeException("No such field or method: " + objectname);
    }

    /**
     * Sets up the process, then runs two phases on the same scheduler: the init chain, then the
     * start chain. A panic in either phase is reported and main returns early. In that case the
     * listeners are not stopped here and exit(0) is never called.
     */
    public static void main(String[] args) {
        // The Java compatibility check comes before configuration or listeners, so an incompatible
        // JVM is caught before any module code runs.
        CompatibilityChecker.verifyJavaCompatibility("1.8.0_144");
        LaunchUtils.initConfigurations(args);
        LaunchUtils.startListeners(false);
        // The hook is registered before any module work is scheduled, so it is in place for the
        // whole run, including the shutdown that Runtime.exit starts at the end of main.
        Runtime.getRuntime().addShutdownHook(new ___init$SignalListener());
        Scheduler scheduler = new Scheduler(false);
        // The one-slot argument array is where the lambda reads its Strand: $lambda$$moduleInit$
        // casts args[0] to Strand. BTypes.typeAny is the type given for the result of the future.
        FutureValue future = scheduler.scheduleFunction(new Object[1], new FPValue<>
                (___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        // Suspended functions push their frames into this array at strand.resumeIndex. The depth
        // of nested suspended calls that can be saved at once is therefore limited by its length
        // of 100.
        future.strand.frames = new Object[100];
        // main checks future.panic and future.result straight after start returns, so it relies on
        // start having run the scheduled function to its end.
        future.strand.scheduler.start();
        // A panic during init stops main before the start phase is scheduled, so no module's start
        // function runs after a failed init.
        if (future.panic != null) {
            RuntimeUtils.handleRuntimeErrors(future.panic);
            return;
        }
        // The init result is handed on even when it is not a panic. It may be an error value
        // returned by one of the init steps, because $moduleInit returns such an error rather than
        // panicking.
        RuntimeUtils.handleRuntimeReturnValues(future.result);

        // The start phase reuses the same scheduler and a new one-slot argument array. Its strand
        // gets its own 100-frame array, because saved frames are never shared between the two
        // phases.
        future = scheduler.scheduleFunction(new Object[1], new FPValue<>
                (___init::$lambda$$moduleStart$, null), null, BTypes.typeAny);
        future.strand.frames = new Object[100];
        future.strand.scheduler.start();
        if (future.panic != null) {
            RuntimeUtils.handleRuntimeErrors(future.panic);
            return;
        }
        RuntimeUtils.handleRuntimeReturnValues(future.result);
        // Reached only when neither phase panicked. exit(0) starts the JVM shutdown sequence, so
        // the hook registered earlier runs here as well.
        LaunchUtils.stopListeners(false);
        Runtime.getRuntime().exit(0);
    }

    /**
     * Adapts the Object[] calling form the scheduler uses to the Strand parameter of $moduleInit.
     * It reads only slot 0 and returns whatever the init chain returns, including an error value.
     */
    public static Object $lambda$$moduleInit$(Object[] args) {
        return $moduleInit((Strand) args[0]);
    }

    public static Object $lambda$$moduleStart$(Object[] args) {
        return $moduleStart((Strand) args[0]);
    }

    /**
     * Each stop lambda below has the same shape: cast args[0] to Strand and forward to one
     * module's stop function. $moduleStop schedules them one by one. Only this first one targets
     * this module; the rest call into the ___init classes of the dependency modules.
     */
    public static Object $lambda$ballerina_nats__stop_(Object[] args) {
        return ballerina_nats__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_annotations__stop_(Object[] args) {
        return ballerina.lang_annotations.___init.ballerina_lang_annotations__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang___internal__stop_(Object[] args) {
        return ballerina.lang___internal.___init.ballerina_lang___internal__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_array__stop_(Object[] args) {
        return ballerina.lang_array.___init.ballerina_lang_array__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_decimal__stop_(Object[] args) {
        return ballerina.lang_decimal.___init.ballerina_lang_decimal__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_error__stop_(Object[] args) {
        return ballerina.lang_error.___init.ballerina_lang_error__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_float__stop_(Object[] args) {
        return ballerina.lang_float.___init.ballerina_lang_float__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_future__stop_(Object[] args) {
        return ballerina.lang_future.___init.ballerina_lang_future__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_int__stop_(Object[] args) {
        return ballerina.lang_int.___init.ballerina_lang_int__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_map__stop_(Object[] args) {
        return ballerina.lang_map.___init.ballerina_lang_map__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_object__stop_(Object[] args) {
        return ballerina.lang_object.___init.ballerina_lang_object__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_value__stop_(Object[] args) {
        return ballerina.lang_value.___init.ballerina_lang_value__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_stream__stop_(Object[] args) {
        return ballerina.lang_stream.___init.ballerina_lang_stream__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_string__stop_(Object[] args) {
        return ballerina.lang_string.___init.ballerina_lang_string__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_table__stop_(Object[] args) {
        return ballerina.lang_table.___init.ballerina_lang_table__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_xml__stop_(Object[] args) {
        return ballerina.lang_xml.___init.ballerina_lang_xml__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_lang_typedesc__stop_(Object[] args) {
        return ballerina.lang_typedesc.___init.ballerina_lang_typedesc__stop_((Strand) args[0]);
    }

    /**
     * The module path here includes the 0_0_0 suffix in its function name, matching the init and
     * start functions called for the same module in $moduleInit and $moduleStart.
     */
    public static Object $lambda$ballerinax_java_0_0_0__stop_(Object[] args) {
        return ballerinax.java.___init.ballerinax_java_0_0_0__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_log__stop_(Object[] args) {
        return ballerina.log.___init.ballerina_log__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_time__stop_(Object[] args) {
        return ballerina.time.___init.ballerina_time__stop_((Strand) args[0]);
    }

    public static Object $lambda$ballerina_crypto__stop_(Object[] args) {
        return ballerina.crypto.___init.ballerina_crypto__stop_((Strand) args[0]);
    }

    /**
     * Creates every nats type as an empty shell with its name and package, before any member is
     * filled in. This two-step order lets the types refer to each other. For example, Producer
     * (created here before Connection) gets a conn field typed with $type$Connection when
     * $populate$type$Producer runs later.
     */
    public static void $createTypeInstances() {
        // Every type in this method is built with the same org "ballerina", name "nats" and empty
        // version, and that triple also keys the value creator registration in $currentModuleInit.
        $type$SubscriptionConfigData = new BRecordType("SubscriptionConfigData",
        new BPackage("ballerina", "nats", ""), 1, true, 6);

        $type$PendingLimits = new BRecordType("PendingLimits", new BPackage("ballerina", "nats", ""), 1, true, 6);

        $type$Message = new BObjectType("Message", new BPackage("ballerina", "nats", ""), 1);

        $type$Producer = new BObjectType("Producer", new BPackage("ballerina", "nats", ""), 131073);

        $type$Listener = new BObjectType("Listener", new BPackage("ballerina", "nats", ""), 1);

        $type$$anonType$1 = new BRecordType("$anonType$1", new BPackage("ballerina", "nats", ""), 2049, false, 6);

        $type$$anonType$2 = new BRecordType("$anonType$2", new BPackage("ballerina", "nats", ""), 2049, false, 6);

        $type$ConnectionConfig = new BRecordType("ConnectionConfig", new BPackage("ballerina", "nats", ""), 1, true,
                6);

        $type$SecureSocket = new BRecordType("SecureSocket", new BPackage("ballerina", "nats", ""), 1, true, 6);

        $type$Connection = new BObjectType("Connection", new BPackage("ballerina", "nats", ""), 1);

        $type$Detail = new BRecordType("Detail", new BPackage("ballerina", "nats", ""), 1, false, 6);

        // The reason of the module error type is limited to a finite set holding one string, the
        // same text stored in NATS_ERROR. The set is filled by an anonymous LinkedHashSet subclass
        // whose instance initialiser calls add.
        $type$Error = new BErrorType("Error", new BPackage("ballerina", "nats", ""),
                new BFiniteType("$anonType$3",new LinkedHashSet<Object>() {{
                add("{ballerina/nats}Error"); }}, 6));

        $type$StreamingSubscriptionConfigData = new BRecordType("StreamingSubscriptionConfigData",
        new BPackage("ballerina", "nats", ""), 1, true, 6);

        $type$StreamingConfig = new BRecordType("StreamingConfig", new BPackage("ballerina", "nats", ""), 1, true, 6);

        $type$StreamingListener = new BObjectType("StreamingListener", new BPackage("ballerina", "nats", ""), 1);

        // StreamingMessage, Producer and StreamingProducer are created with a different flag value
        // from the other object types. The value is passed to BObjectType as given.
        $type$StreamingMessage = new BObjectType("StreamingMessage", new BPackage("ballerina", "nats", ""), 131073);

        $type$StreamingProducer = new BObjectType("StreamingProducer", new BPackage("ballerina", "nats", ""),
                131073);

    }

    /**
     * Fills the field map and sets no rest type, unlike the anonymous records that take anydata.
     * LinkedHashMap keeps insertion order, so subject, queueName and pendingLimits are declared in
     * exactly that order. This method runs before $populate$type$PendingLimits in $createTypes.
     * That is fine because the field only holds a reference to the PendingLimits shell, which
     * already exists.
     */
    public static void $populate$type$SubscriptionConfigData() {
        BRecordType rec = (BRecordType) $type$SubscriptionConfigData;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("subject", new BField(BTypes.typeString, "subject", 257));
        fields.put("queueName", new BField(BTypes.typeString, "queueName", 8193));
        fields.put("pendingLimits", new BField($type$PendingLimits, "pendingLimits", 8193));
        rec.setFields(fields);
        rec.restFieldType = null;
    }

    public static void $populate$type$PendingLimits() {
        BRecordType rec = (BRecordType) $type$PendingLimits;
        Map<String, BField> fields = new LinkedHashMap<>();
        // Both limits are int fields and are built with the same flag value as subject in
        // SubscriptionConfigData. That value differs from the optional-looking fields such as
        // queueName.
        fields.put("maxMessages", new BField(BTypes.typeInt, "maxMessages", 257));
        fields.put("maxBytes", new BField(BTypes.typeInt, "maxBytes", 257));
        rec.setFields(fields);
        rec.restFieldType = null;
    }

    /**
     * Message gets three fields (content as a byte array, replyTo as string or nil, subject). Both
     * initialisers take (string, byte[], string|()) and return nil, and three getters take no
     * arguments and return those field types. The two initialisers share one signature but are
     * built with different trailing flag values.
     */
    public static void $populate$type$Message() {
        BObjectType obj = (BObjectType) $type$Message;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("content", new BField(new BArrayType(BTypes.typeByte, -1), "content", 0));
        fields.put("replyTo", new BField(new BUnionType(new BType[]{
                BTypes.typeString, BTypes.typeNull }, 7), "replyTo", 0));
        fields.put("subject", new BField(BTypes.typeString, "subject", 0));
        obj.setFields(fields);
        obj.setGeneratedInitializer(new AttachedFunction
                ("$__init$", (BObjectType) $type$Message, new BFunctionType(new BType[]{
                BTypes.typeString, new BArrayType(BTypes.typeByte, -1),
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7) }, null, BTypes.typeNull), 9));
        obj.setInitializer(new AttachedFunction
                ("__init", (BObjectType) $type$Message, new BFunctionType(new BType[]{ BTypes.typeString,
                new BArrayType(BTypes.typeByte, -1),
                new BUnionType(new BType[]{
                BTypes.typeString, BTypes.typeNull }, 7) }, null, BTypes.typeNull),
                8));
        // The array length must equal the number of functions assigned below. A larger length
        // would leave null slots in the attached function list set on the type.
        AttachedFunction[] attachedFunctions = new AttachedFunction[3];
        attachedFunctions[0] = new AttachedFunction
                ("getData", (BObjectType) $type$Message, new BFunctionType(new BType[]{
                },
                null, new BArrayType(BTypes.typeByte, -1)), 9);
        attachedFunctions[1] = new AttachedFunction
                ("getReplyTo", (BObjectType) $type$Message, new BFunctionType(new BType[]{
                },
                null, new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7)), 9);
        attachedFunctions[2] = new AttachedFunction
                ("getSubject", (BObjectType) $type$Message, new BFunctionType(new BType[]{
                },
                null, BTypes.typeString), 9);
        obj.setAttachedFunctions(attachedFunctions);
    }

    /**
     * Producer holds one conn field typed Connection or nil. Its initialisers take a Connection
     * and return nil. publish, request and close are attached, and the first two share the same
     * payload union as their second parameter.
     */
    public static void $populate$type$Producer() {
        BObjectType obj = (BObjectType) $type$Producer;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("conn", new BField(new BUnionType(new BType[]{ $type$Connection, BTypes.typeNull }, 1), "conn",
                1024));
        obj.setFields(fields);
        obj.setGeneratedInitializer(new AttachedFunction("$__init$", (BObjectType) $type$Producer,
                new BFunctionType(new BType[]{ $type$Connection }, null, BTypes.typeNull), 9));
        obj.setInitializer(new AttachedFunction("__init", (BObjectType) $type$Producer,
                new BFunctionType(new BType[]{ $type$Connection }, null, BTypes.typeNull), 9));
        AttachedFunction[] attachedFunctions = new AttachedFunction[3];
        // publish takes a subject string, then a payload of byte[], boolean, string, int, float,
        // decimal, xml, json or the open $anonType$1 record, then string, service or nil. It
        // returns a nats Error or nil. The same payload union is built again in
        // ballerina_nats__init_ so that annotations can be processed for it.
        attachedFunctions[0] = new AttachedFunction
                ("publish", (BObjectType) $type$Producer, new BFunctionType(new BType[]{BTypes.typeString,
                new BUnionType(new BType[]{ new BArrayType(BTypes.typeByte, -1), BTypes.typeBoolean,
                BTypes.typeString, BTypes.typeInt, BTypes.typeFloat, BTypes.typeDecimal, BTypes.typeXML,
                BTypes.typeJSON, $type$$anonType$1 }, 7),
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeAnyService, BTypes.typeNull }, 1)},
        null, new BUnionType(new BType[]{ $type$Error, BTypes.typeNull }, 5)), 65545);
        // request takes the subject, the same payload union and an int or nil. It returns either a
        // Message or a nats Error, never nil, because nil is not a member of the return union.
        attachedFunctions[1] = new AttachedFunction
                ("request", (BObjectType) $type$Producer, new BFunctionType(new BType[]{BTypes.typeString,
                new BUnionType(new BType[]{ new BArrayType(BTypes.typeByte, -1), BTypes.typeBoolean,
                BTypes.typeString, BTypes.typeInt, BTypes.typeFloat, BTypes.typeDecimal, BTypes.typeXML,
                BTypes.typeJSON, $type$$anonType$1 }, 7),
                new BUnionType(new BType[]{ BTypes.typeInt, BTypes.typeNull }, 7)},
        null, new BUnionType(new BType[]{ $type$Message, $type$Error }, 0)), 65545);
        attachedFunctions[2] = new AttachedFunction
                ("close", (BObjectType) $type$Producer, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ $type$Error, BTypes.typeNull }, 5)),
                9);
        obj.setAttachedFunctions(attachedFunctions);
    }

    /**
     * Unlike Producer, the conn field here is a plain Connection with no nil member. Five
     * functions are attached: __attach, __detach, __start, __gracefulStop and __immediateStop.
     * Each returns the general error type or nil, not the nats Error type.
     */
    public static void $populate$type$Listener() {
        BObjectType obj = (BObjectType) $type$Listener;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("conn", new BField($type$Connection, "conn", 1024));
        obj.setFields(fields);
        obj.setGeneratedInitializer(new AttachedFunction("$__init$", (BObjectType) $type$Listener,
                new BFunctionType(new BType[]{ $type$Connection }, null, BTypes.typeNull), 9));
        obj.setInitializer(new AttachedFunction("__init", (BObjectType) $type$Listener,
                new BFunctionType(new BType[]{ $type$Connection }, null, BTypes.typeNull), 9));
        AttachedFunction[] attachedFunctions = new AttachedFunction[5];
        attachedFunctions[0] = new AttachedFunction
                ("__attach", (BObjectType) $type$Listener, new BFunctionType(new BType[]{BTypes.typeAnyService,
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7)},
                null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)), 9);
        attachedFunctions[1] = new AttachedFunction
                ("__detach", (BObjectType) $type$Listener, new BFunctionType(new BType[]{BTypes.typeAnyService},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        attachedFunctions[2] = new AttachedFunction
                ("__start", (BObjectType) $type$Listener, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        attachedFunctions[3] = new AttachedFunction
                ("__gracefulStop", (BObjectType) $type$Listener, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        attachedFunctions[4] = new AttachedFunction
                ("__immediateStop", (BObjectType) $type$Listener, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        obj.setAttachedFunctions(attachedFunctions);
    }

    /**
     * No declared fields, and rest fields typed anydata, so any key with an anydata value is
     * accepted. The same shape is set for $anonType$2 below.
     */
    public static void $populate$type$$anonType$1() {
        BRecordType rec = (BRecordType) $type$$anonType$1;
        Map<String, BField> fields = new LinkedHashMap<>();
        rec.setFields(fields);
        rec.restFieldType = BTypes.typeAnydata;
    }

    public static void $populate$type$$anonType$2() {
        BRecordType rec = (BRecordType) $type$$anonType$2;
        Map<String, BField> fields = new LinkedHashMap<>();
        rec.setFields(fields);
        rec.restFieldType = BTypes.typeAnydata;
    }

    /**
     * Thirteen fields are declared in insertion order, and no rest type is set, so keys outside
     * this list have no field type to match. username, password and token are built with a
     * different flag value from the other fields, which all share one value.
     */
    public static void $populate$type$ConnectionConfig() {
        BRecordType rec = (BRecordType) $type$ConnectionConfig;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("connectionName", new BField(BTypes.typeString, "connectionName", 1));
        fields.put("maxReconnect", new BField(BTypes.typeInt, "maxReconnect", 1));
        fields.put("reconnectWaitInSeconds", new BField(BTypes.typeInt, "reconnectWaitInSeconds", 1));
        fields.put("connectionTimeoutInSeconds", new BField(BTypes.typeInt, "connectionTimeoutInSeconds", 1));
        fields.put("pingIntervalInMinutes", new BField(BTypes.typeInt, "pingIntervalInMinutes", 1));
        fields.put("maxPingsOut", new BField(BTypes.typeInt, "maxPingsOut", 1));
        fields.put("username", new BField(BTypes.typeString, "username", 8193));
        fields.put("password", new BField(BTypes.typeString, "password", 8193));
        fields.put("token", new BField(BTypes.typeString, "token", 8193));
        fields.put("inboxPrefix", new BField(BTypes.typeString, "inboxPrefix", 1));
        fields.put("noEcho", new BField(BTypes.typeBoolean, "noEcho", 1));
        fields.put("enableErrorListener", new BField(BTypes.typeBoolean, "enableErrorListener", 1));
        // secureSocket accepts either the SecureSocket record or nil.
        fields.put("secureSocket", new BField(new BUnionType(new BType[]{
                $type$SecureSocket, BTypes.typeNull }, 7), "secureSocket", 1));
        rec.setFields(fields);
        rec.restFieldType = null;
    }

    /**
     * trustStore and keyStore point at the TrustStore and KeyStore types held as static fields in
     * the crypto module's ___init. Those fields are only set when that module has been
     * initialised. $moduleInit runs the crypto init at state 74, before this module's init at
     * state 78, so both are present when this method runs.
     */
    public static void $populate$type$SecureSocket() {
        BRecordType rec = (BRecordType) $type$SecureSocket;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("trustStore", new BField(new BUnionType(new BType[]{
                ballerina.crypto.___init.$type$TrustStore, BTypes.typeNull }, 7), "trustStore", 1));
        fields.put("keyStore", new BField(new BUnionType(new BType[]{
                ballerina.crypto.___init.$type$KeyStore, BTypes.typeNull }, 7), "keyStore", 1));
        fields.put("protocol", new BField(BTypes.typeString, "protocol", 1));
        rec.setFields(fields);
        rec.restFieldType = null;
    }

    /**
     * Connection holds config and url. Its initialisers take a url string and an optional
     * ConnectionConfig. close takes boolean or nil and returns a nats Error or nil, so it is the
     * one Connection function that can report a failure.
     */
    public static void $populate$type$Connection(){
        BObjectType obj = (BObjectType) $type$Connection;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("config", new BField($type$ConnectionConfig, "config", 1024));
        fields.put("url", new BField(BTypes.typeString, "url", 1024));
        obj.setFields(fields);
        obj.setGeneratedInitializer(new AttachedFunction
                ("$__init$", (BObjectType) $type$Connection, new BFunctionType(new BType[]{ BTypes.typeString,
                new BUnionType(new BType[]{ $type$ConnectionConfig, BTypes.typeNull }, 7) },
                null, BTypes.typeNull), 9));
        obj.setInitializer(new AttachedFunction
                ("__init", (BObjectType) $type$Connection, new BFunctionType(new BType[]{ BTypes.typeString,
                new BUnionType(new BType[]{ $type$ConnectionConfig, BTypes.typeNull }, 7) },
                null, BTypes.typeNull), 9));
        AttachedFunction[] attachedFunctions = new AttachedFunction[1];
        attachedFunctions[0] = new AttachedFunction
                ("close", (BObjectType) $type$Connection, new BFunctionType(new BType[]{new BUnionType(new BType[]{
                BTypes.typeBoolean, BTypes.typeNull }, 7)},
                null, new BUnionType(new BType[]{ $type$Error, BTypes.typeNull }, 5)),
                9);
        obj.setAttachedFunctions(attachedFunctions);
    }

    /**
     * Detail requires a message string and takes a cause of the general error type. Its rest type
     * is anydata, so an error detail may carry extra anydata entries beyond these two fields.
     */
    public static void $populate$type$Detail() {
        BRecordType rec = (BRecordType) $type$Detail;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("message", new BField(BTypes.typeString, "message", 257));
        fields.put("cause", new BField(BTypes.typeError, "cause", 8193));
        rec.setFields(fields);
        rec.restFieldType = BTypes.typeAnydata;
    }

    /**
     * Links the error type to Detail. It only needs both shell objects to exist, which
     * $createTypeInstances guarantees before any populate method runs.
     */
    public static void $populate$type$Error() {
        ((BErrorType) $type$Error).setDetailType($type$Detail);
    }

    /**
     * Fields are declared in the order put here, with no rest type. startPosition is the one
     * complex field: a union of five members built inline. Each member is a new instance, not
     * shared with the matching union built for annotation processing in ballerina_nats__init_.
     */
    public static void $populate$type$StreamingSubscriptionConfigData() {
        BRecordType rec = (BRecordType) $type$StreamingSubscriptionConfigData;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("subject", new BField(BTypes.typeString, "subject", 257));
        fields.put("queueName", new BField(BTypes.typeString, "queueName", 8193));
        fields.put("durableName", new BField(BTypes.typeString, "durableName", 8193));
        fields.put("maxInFlight", new BField(BTypes.typeInt, "maxInFlight", 1));
        fields.put("ackWaitInSeconds", new BField(BTypes.typeInt, "ackWaitInSeconds", 1));
        fields.put("subscriptionTimeoutInSeconds", new BField(BTypes.typeInt, "subscriptionTimeoutInSeconds", 1));
        fields.put("manualAck", new BField(BTypes.typeBoolean, "manualAck", 1));
        // The union members are: the single string NEW_ONLY, the single string LAST_RECEIVED, a
        // two-element tuple of the TIME_DELTA_START string and an int, a tuple of the
        // SEQUENCE_NUMBER string and an int, and the single string FIRST. For example, "NEW_ONLY"
        // matches the first member and ["SEQUENCE_NUMBER", 42] matches the fourth, while a bare 42
        // matches none.
        fields.put("startPosition", new BField(new BUnionType(new BType[]{
                new BFiniteType("$anonType$4",new LinkedHashSet<Object>() {{
                    add("NEW_ONLY"); }}, 6),
                new BFiniteType("$anonType$5",new LinkedHashSet<Object>() {{
                    add("LAST_RECEIVED"); }}, 6),
                new BTupleType(new ArrayList<BType>() {{
                    add(new BFiniteType("$anonType$7",new LinkedHashSet<Object>() {{
                        add("TIME_DELTA_START"); }}, 6));
                    add(BTypes.typeInt); }}, null, 6),
                new BTupleType(new ArrayList<BType>() {{
                    add(new BFiniteType("$anonType$8",new LinkedHashSet<Object>() {{
                        add("SEQUENCE_NUMBER"); }}, 6));
                    add(BTypes.typeInt); }}, null, 6),
                new BFiniteType("$anonType$6",new LinkedHashSet<Object>() {{
                    add("FIRST"); }}, 6) }, 6), "startPosition", 1));
        rec.setFields(fields);
        rec.restFieldType = null;
    }

    /**
     * Four fields, three int and one string, with no rest type.
     */
    public static void $populate$type$StreamingConfig() {
        BRecordType rec = (BRecordType) $type$StreamingConfig;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("ackTimeoutInSeconds", new BField(BTypes.typeInt, "ackTimeoutInSeconds", 1));
        fields.put("connectionTimeoutInSeconds", new BField(BTypes.typeInt, "connectionTimeoutInSeconds", 1));
        fields.put("maxPubAcksInFlight", new BField(BTypes.typeInt, "maxPubAcksInFlight", 1));
        fields.put("discoverPrefix", new BField(BTypes.typeString, "discoverPrefix", 1));
        rec.setFields(fields);
        rec.restFieldType = null;
    }

    /**
     * connection is Connection or nil, clusterId is string, clientId is string or nil, and
     * streamingConfig is StreamingConfig or nil. The initialiser parameters come in the order
     * Connection, string|(), string, StreamingConfig|(). That order differs from the field order,
     * so the initialiser body decides which parameter fills which field.
     */
    public static void $populate$type$StreamingListener() {
        BObjectType obj = (BObjectType) $type$StreamingListener;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("connection", new BField(new BUnionType(new BType[]{
                $type$Connection, BTypes.typeNull }, 1), "connection", 1024));
        fields.put("clusterId", new BField(BTypes.typeString, "clusterId", 1024));
        fields.put("clientId", new BField(new BUnionType(new BType[]{
                BTypes.typeString, BTypes.typeNull }, 7), "clientId", 1024));
        fields.put("streamingConfig", new BField(new BUnionType(new BType[]{
                $type$StreamingConfig, BTypes.typeNull }, 7), "streamingConfig", 1024));
        obj.setFields(fields);
        obj.setGeneratedInitializer(new AttachedFunction
                ("$__init$", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{
                $type$Connection,
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7), BTypes.typeString,
                new BUnionType(new BType[]{ $type$StreamingConfig, BTypes.typeNull }, 7) },
                null, BTypes.typeNull), 9));
        obj.setInitializer(new AttachedFunction
                ("__init", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{
                $type$Connection,
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7), BTypes.typeString,
                new BUnionType(new BType[]{ $type$StreamingConfig, BTypes.typeNull }, 7) },
                null, BTypes.typeNull), 9));
        // Six functions are attached: the five listener lifecycle functions that Listener also
        // has, and a close function. All six return the general error type or nil. close is built
        // with a different trailing flag value from the others.
        AttachedFunction[] attachedFunctions = new AttachedFunction[6];
        attachedFunctions[0] = new AttachedFunction
                ("__attach", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{
                BTypes.typeAnyService,
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7)},
                null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)), 9);
        attachedFunctions[1] = new AttachedFunction
                ("__detach", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{
                BTypes.typeAnyService},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        attachedFunctions[2] = new AttachedFunction
                ("__start", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        attachedFunctions[3] = new AttachedFunction
                ("__gracefulStop", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        attachedFunctions[4] = new AttachedFunction
                ("__immediateStop", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        attachedFunctions[5] = new AttachedFunction
                ("close", (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                8);
        obj.setAttachedFunctions(attachedFunctions);
    }

    /**
     * content and subject are the only fields. The initialiser takes the subject string and then
     * the byte array. ack is the only function here that returns the nats Error type or nil, while
     * getData and getSubject return the field types.
     */
    public static void $populate$type$StreamingMessage() {
        BObjectType obj = (BObjectType) $type$StreamingMessage;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("content", new BField(new BArrayType(BTypes.typeByte, -1), "content", 1024));
        fields.put("subject", new BField(BTypes.typeString, "subject", 1024));
        obj.setFields(fields);
        obj.setGeneratedInitializer(new AttachedFunction
                ("$__init$", (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{
                BTypes.typeString,
                new BArrayType(BTypes.typeByte, -1) }, null, BTypes.typeNull),
                9));
        obj.setInitializer(new AttachedFunction
                ("__init", (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{
                BTypes.typeString,
                new BArrayType(BTypes.typeByte, -1) }, null, BTypes.typeNull),
                8));
        AttachedFunction[] attachedFunctions = new AttachedFunction[3];
        attachedFunctions[0] = new AttachedFunction
                ("getData", (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{
                },
                null, new BArrayType(BTypes.typeByte, -1)), 9);
        attachedFunctions[1] = new AttachedFunction
                ("getSubject", (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{
                },
                null, BTypes.typeString), 9);
        attachedFunctions[2] = new AttachedFunction
                ("ack", (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ $type$Error, BTypes.typeNull }, 5)), 65545);
        obj.setAttachedFunctions(attachedFunctions);
    }

    /**
     * The conn field is Connection or nil, and the initialiser takes the same four parameter types
     * as StreamingListener's. publish has no third parameter, unlike Producer.publish, and returns
     * a string or a nats Error.
     */
    public static void $populate$type$StreamingProducer() {
        BObjectType obj = (BObjectType) $type$StreamingProducer;
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("conn", new BField(new BUnionType(new BType[]{
                $type$Connection, BTypes.typeNull }, 1), "conn", 1024));
        obj.setFields(fields);
        obj.setGeneratedInitializer(new AttachedFunction
                ("$__init$", (BObjectType) $type$StreamingProducer, new BFunctionType(new BType[]{
                $type$Connection,
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7), BTypes.typeString,
                new BUnionType(new BType[]{ $type$StreamingConfig, BTypes.typeNull }, 7) },
                null, BTypes.typeNull), 9));
        obj.setInitializer(new AttachedFunction
                ("__init", (BObjectType) $type$StreamingProducer, new BFunctionType(new BType[]{
                $type$Connection,
                new BUnionType(new BType[]{ BTypes.typeString, BTypes.typeNull }, 7), BTypes.typeString,
                new BUnionType(new BType[]{ $type$StreamingConfig, BTypes.typeNull }, 7) },
                null, BTypes.typeNull), 9));
        AttachedFunction[] attachedFunctions = new AttachedFunction[2];
        // The return union here is string or nats Error, with no nil member, so a successful
        // publish always gives back a string.
        attachedFunctions[0] = new AttachedFunction
                ("publish", (BObjectType) $type$StreamingProducer, new BFunctionType(new BType[]{
                BTypes.typeString,
                new BUnionType(new BType[]{ new BArrayType(BTypes.typeByte, -1), BTypes.typeBoolean,
                BTypes.typeString, BTypes.typeInt, BTypes.typeFloat, BTypes.typeDecimal, BTypes.typeXML,
                BTypes.typeJSON, $type$$anonType$1 }, 7)},
        null, new BUnionType(new BType[]{ BTypes.typeString, $type$Error }, 4)), 65545);
        attachedFunctions[1] = new AttachedFunction
                ("close", (BObjectType) $type$StreamingProducer, new BFunctionType(new BType[]{},
        null, new BUnionType(new BType[]{ BTypes.typeError, BTypes.typeNull }, 5)),
                9);
        obj.setAttachedFunctions(attachedFunctions);
    }

    /**
     * The populate calls must come after $createTypeInstances. Each one casts a static $type$
     * field and calls setFields or a similar setter on it, so an unassigned field would make that
     * call throw NullPointerException. Among the populate calls, order only matters through shared
     * references, and every shell exists by then.
     */
    public static void $createTypes() {
        // Create type instances
        $createTypeInstances();

        // Populate member types of type
        $populate$type$SubscriptionConfigData();
        // PendingLimits is filled after SubscriptionConfigData already refers to it. This works
        // because the reference is to the same object.
        $populate$type$PendingLimits();
        $populate$type$Message();
        $populate$type$Producer();
        $populate$type$Listener();
        $populate$type$$anonType$1();
        $populate$type$$anonType$2();
        $populate$type$ConnectionConfig();
        $populate$type$SecureSocket();
        $populate$type$Connection();
        $populate$type$Detail();
        // Error is populated after Detail here. Only the Detail shell is needed for setDetailType,
        // so the order would also hold the other way.
        $populate$type$Error();
        $populate$type$StreamingSubscriptionConfigData();
        $populate$type$StreamingConfig();
        $populate$type$StreamingListener();
        $populate$type$StreamingMessage();
        $populate$type$StreamingProducer();
    }

    /**
     * Types are built before the value creator is registered. Any lookup through the registry
     * therefore finds the static $type$ fields already set and populated. It returns null.
     * ballerina_nats__init_ ignores the value and checks only whether the strand yielded.
     */
    public static Object $currentModuleInit(Strand $strand) {
        // Initialize types
        $createTypes();

        // Register the value creator of this module
        ValueCreator.addValueCreator("ballerina", "nats", "", new ___init());

        return null;
    }

    /**
     * Stops the modules in the exact reverse of the init order: nats first, then crypto, time,
     * log, java, typedesc, xml, table, string, stream, value, object, map, int, future, float,
     * error, decimal, array, internal and finally annotations. Results are not inspected, so a
     * returned error is ignored.
     */
    public static void $moduleStop() {
        {
            // Shutdown uses a scheduler of its own, built apart from the one in main. It does not
            // depend on the state that main's scheduler was left in.
            Scheduler $scheduler = new Scheduler(1, false);
            // Each stop call is scheduled on its own fresh one-slot argument array and future,
            // with a new 100-frame array. The next module is stopped only after start returns for
            // this one.
            FutureValue $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_nats__stop_, null), null, BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                // A panic while stopping one module is only logged. Execution goes on to the next
                // stop call, so one failing module does not prevent the later modules from being
                // stopped.
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_crypto__stop_, null), null, BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_time__stop_, null), null, BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_log__stop_, null), null, BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerinax_java_0_0_0__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_typedesc__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_xml__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_table__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_string__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_stream__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_value__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_object__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_map__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_int__stop_, null), null, BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_future__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_float__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_error__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_decimal__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_array__stop_, null), null,
                    BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang___internal__stop_, null),
                    null, BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            $result = $scheduler.scheduleFunction(new Object[1], new FPValue<>
                    (___init::$lambda$ballerina_lang_annotations__stop_, null),
                    null, BTypes.typeNull);
            $result.strand.frames = new Object[100];
            $result.strand.scheduler.start();
            if ($result.panic != null) {
                RuntimeUtils.silentlyLogBadSad($result.panic);
            }
            // Every stop call has been attempted by this point, whatever its outcome, and nothing
            // is returned to the caller.
            return;
        }
    }

    /**
     * Performs this module's init as a resumable state machine. State 1 builds and registers the
     * types. State 2 creates the annotation map. States 3 to 5 fetch three annotation values and
     * store them under "Producer.publish", "Producer.request" and "StreamingProducer.publish".
     * After the switch, the annotations are attached to every module type. A yield leaves through
     * break suspend, which saves the locals and the state in a frame.
     */
    public static Object ballerina_nats__init_(Strand $strand) {
        // A cancelled strand fails before any locals are restored or any work is done. A cancelled
        // resume therefore discards the saved frame without running the remaining states.
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        Object publishAnnotation = null;
        MapValue publishAnnotationValue = null;
        String publishKey = null;
        Object requestAnnotation = null;
        MapValue requestAnnotationValue = null;
        String requestKey = null;
        Object streamingPublishAnnotation = null;
        MapValue streamingPublishAnnotationValue = null;
        String streamingPublishKey = null;
        Object result = null;
        int state = 0;
        // A positive resumeIndex means an earlier run yielded and saved frames. Frames are popped
        // in last-in order. For example, if $annot_func$1 yielded at index k, this method pushed
        // at k+1 and $moduleInit at k+2. On resume, $moduleInit pops k+2, calls this method, which
        // pops k+1, and then $annot_func$1 pops k.
        if ($strand.resumeIndex > 0) {
            ballerina_nats__init_Frame frame = (ballerina_nats__init_Frame) $strand.frames[--$strand.resumeIndex];
            result = frame._0;
            publishAnnotation = frame._2;
            publishAnnotationValue = frame._3;
            publishKey = frame._5;
            requestAnnotation = frame._6;
            requestAnnotationValue = frame._7;
            requestKey = frame._9;
            streamingPublishAnnotation = frame._10;
            streamingPublishAnnotationValue = frame._11;
            streamingPublishKey = frame._13;
            state = frame.state;
        }
        suspend: {
            // The cases fall through on purpose, so a run that starts at state 0 performs every
            // step in sequence. A run that resumes at a saved state skips the earlier steps.
            // Resuming at 3, for example, calls $annot_func$1 again but does not rebuild the types
            // or replace the annotation map.
            switch (state) {
                case 0:
                case 1:
                    // The state is recorded before each call. If that call yields, the frame saved
                    // after break suspend names this step, and the resumed run calls it again.
                    state = 1;
                    $currentModuleInit($strand);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                // Case 2 never assigns state. No frame is saved between the map creation and the
                // next step, so only a fall-through from state 1 reaches it.
                case 2:
                    // Create a map value to store type annotations
                    $annotation_data = new MapValueImpl<>(new BMapType(BTypes.typeAny));
                case 3:
                    state = 3;
                    // Each annotation value comes from a function in the producer class. The value
                    // is only stored after the strand confirms it did not yield, so a suspended
                    // call leaves no half-set entry in the map.
                    publishAnnotationValue = producer.$annot_func$1($strand);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    publishAnnotation = publishAnnotationValue;
                    publishKey = "Producer.publish";
                    // Stores the annotation in the shared static map under the "Producer.publish"
                    // key. AnnotationUtils.processAnnotations later reads entries from this map
                    // when it processes each type.
                    MapUtils.handleMapStore($annotation_data, publishKey, publishAnnotation);
                case 4:
                    state = 4;
                    requestAnnotationValue = producer.$annot_func$3($strand);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    requestAnnotation = requestAnnotationValue;
                    requestKey = "Producer.request";
                    MapUtils.handleMapStore($annotation_data, requestKey, requestAnnotation);
                case 5:
                    state = 5;
                    // The streaming annotation comes from the streaming producer class rather than
                    // the basic producer class imported at the top. It is stored directly under
                    // its literal key without first being copied into a separate local.
                    streamingPublishAnnotationValue = ballerina.nats.streaming.producer.$annot_func$5($strand);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    MapUtils.handleMapStore($annotation_data, "StreamingProducer.publish",
                            streamingPublishAnnotationValue);
                    result = null;
                // States 6 to 8 leave the switch normally and go straight to annotation processing
                // with the current result. Any state outside 0 to 8 takes the default branch,
                // which exits to the frame-saving code without processing annotations.
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    break suspend;
            }
            // Attach the collected annotations to each type of the module
            AnnotationUtils.processAnnotations($annotation_data, $type$SubscriptionConfigData);
            AnnotationUtils.processAnnotations($annotation_data, $type$PendingLimits);
            AnnotationUtils.processAnnotations($annotation_data, $type$Message);
            AnnotationUtils.processAnnotations($annotation_data, $type$Producer);
            AnnotationUtils.processAnnotations($annotation_data, $type$Listener);
            AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$1);

            AnnotationUtils.processAnnotations($annotation_data, new BUnionType(new BType[] {
                    new BArrayType(BTypes.typeByte, -1), BTypes.typeBoolean, BTypes.typeString,
                    BTypes.typeInt, BTypes.typeFloat, BTypes.typeDecimal, BTypes.typeXML, BTypes.typeJSON,
                    $type$$anonType$1 }, 7));

            AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$2);
            AnnotationUtils.processAnnotations($annotation_data, $type$ConnectionConfig);
            AnnotationUtils.processAnnotations($annotation_data, $type$SecureSocket);
            AnnotationUtils.processAnnotations($annotation_data, $type$Connection);
            AnnotationUtils.processAnnotations($annotation_data, $type$Detail);
            AnnotationUtils.processAnnotations($annotation_data, $type$Error);
            AnnotationUtils.processAnnotations($annotation_data, $type$StreamingSubscriptionConfigData);

            // This tuple has the same shape as the TIME_DELTA_START member of startPosition, a
            // finite type holding one string followed by an int. It is processed on its own as
            // well as inside the full union below.
            AnnotationUtils.processAnnotations($annotation_data,
            new BTupleType(new ArrayList<BType>() {{
                    add(new BFiniteType("$anonType$7",new LinkedHashSet<Object>() {{
                    add("TIME_DELTA_START"); }}, 6));
                    add(BTypes.typeInt); }}, null, 6));

            AnnotationUtils.processAnnotations($annotation_data,
            new BTupleType(new ArrayList<BType>() {{
                    add(new BFiniteType("$anonType$8",new LinkedHashSet<Object>() {{
                    add("SEQUENCE_NUMBER"); }}, 6));
                    add(BTypes.typeInt); }}, null, 6));

            // The full startPosition union is built once more here, with its five members in the
            // same order as in $populate$type$StreamingSubscriptionConfigData.
            AnnotationUtils.processAnnotations($annotation_data, new BUnionType(new BType[] {
                    new BFiniteType("$anonType$4",new LinkedHashSet<Object>() {{
                    add("NEW_ONLY"); }}, 6),
                    new BFiniteType("$anonType$5",new LinkedHashSet<Object>() {{
                    add("LAST_RECEIVED"); }}, 6),
                    new BTupleType(new ArrayList<BType>() {{
                    add(new BFiniteType("$anonType$7",new LinkedHashSet<Object>() {{
                    add("TIME_DELTA_START"); }}, 6));
                    add(BTypes.typeInt); }}, null, 6),
                    new BTupleType(new ArrayList<BType>() {{
                    add(new BFiniteType("$anonType$8",new LinkedHashSet<Object>() {{
                    add("SEQUENCE_NUMBER"); }}, 6));
                    add(BTypes.typeInt); }}, null, 6),
                    new BFiniteType("$anonType$6",new LinkedHashSet<Object>() {{
                    add("FIRST"); }}, 6) }, 6));

            AnnotationUtils.processAnnotations($annotation_data, $type$StreamingConfig);
            AnnotationUtils.processAnnotations($annotation_data, $type$StreamingListener);
            AnnotationUtils.processAnnotations($annotation_data, $type$StreamingMessage);
            AnnotationUtils.processAnnotations($annotation_data, $type$StreamingProducer);

            // On a run that finishes, the result is null, set at state 5, or whatever value was
            // restored from a frame when the run resumed at states 6 to 8.
            return result;
        }
        // Save the local state so the function can resume after a yield
        ballerina_nats__init_Frame frame = new ballerina_nats__init_Frame();
        frame._0 = result;
        frame._2 = publishAnnotation;
        frame._3 = publishAnnotationValue;
        frame._5 = publishKey;
        frame._6 = requestAnnotation;
        frame._7 = requestAnnotationValue;
        frame._9 = requestKey;
        frame._10 = streamingPublishAnnotation;
        frame._11 = streamingPublishAnnotationValue;
        frame._13 = streamingPublishKey;
        frame.state = state;
        $strand.frames[$strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * This module's start step has no work of its own. From states 0 to 3 it returns null, and
     * from any other state it pushes a frame holding that state and the result. It still follows
     * the frame protocol, so $moduleStart can treat it like every other start call.
     */
    public static Object ballerina_nats__start_(Strand $strand) {
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        Object result = null;
        int state = 0;
        if ($strand.resumeIndex > 0) {
            ballerina_nats__start_Frame frame = (ballerina_nats__start_Frame) $strand.frames[--$strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        switch (state) {
            case 0:
                result = null;
            case 1:
            case 2:
            case 3:
                break;
            default:
                ballerina_nats__start_Frame frame = new ballerina_nats__start_Frame();
                frame._0 = result;
                frame.state = state;
                $strand.frames[$strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    /**
     * Has the same shape as the start function. It returns null for states 0 to 3, and for any
     * other state it saves a frame and returns. $moduleStop schedules it first through
     * $lambda$ballerina_nats__stop_.
     */
    public static Object ballerina_nats__stop_(Strand $strand) {
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        Object result = null;
        int state = 0;
        if ($strand.resumeIndex > 0) {
            ballerina_nats__stop_Frame frame = (ballerina_nats__stop_Frame) $strand.frames[--$strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        switch (state) {
            case 0:
                result = null;
            case 1:
            case 2:
            case 3:
                break;
            default:
                ballerina_nats__stop_Frame frame = new ballerina_nats__stop_Frame();
                frame._0 = result;
                frame.state = state;
                $strand.frames[$strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    /**
     * Initialises 21 modules in a fixed order, with nats last. Each step after the first uses a
     * pair of states: 4k-2 calls an init and 4k-1 checks its result. For example, crypto is called
     * at 74 and checked at 75, and nats is called at 78 and checked at 79. If a step yields, its
     * call state is saved, and the resumed run calls that init again before falling into its
     * check.
     */
    public static Object $moduleInit(Strand $strand) {
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        boolean isError = false;
        Object result = null;
        int state = 0;
        if ($strand.resumeIndex > 0) {
            $moduleInitFrame frame = ($moduleInitFrame) $strand.frames[--$strand.resumeIndex];
            result = frame._ret;
            // isError is restored along with the state, so the check that follows a resumed call
            // sees the value stored in the frame until the call result replaces it.
            isError = frame._0;
            state = frame.state;
        }
        // Initialise the dependency modules in order; an error result stops the chain
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // This first init's return value is not stored, so no error check follows it, and
                // the chain falls straight through to state 2.
                ballerina.lang_annotations.___init.ballerina_lang_annotations__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                result = ballerina.lang___internal.___init.ballerina_lang___internal__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                // A result counts as a failure only when TypeChecker finds it belongs to the error
                // type. Any other value, including null, lets the chain go on.
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 3:
                // An error stops the chain here and is returned to the caller, so later modules,
                // including this module's own init at state 78, are not initialised. main then
                // passes the error to handleRuntimeReturnValues instead of a panic handler.
                if (isError) {
                    return result;
                }
            case 6:
                state = 6;
                result = ballerina.lang_array.___init.ballerina_lang_array__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 7:
                if (isError) {
                    return result;
                }
            case 10:
                state = 10;
                result = ballerina.lang_decimal.___init.ballerina_lang_decimal__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 11:
                if (isError) {
                    return result;
                }
            case 14:
                state = 14;
                result = ballerina.lang_error.___init.ballerina_lang_error__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 15:
                if (isError) {
                    return result;
                }
            case 18:
                state = 18;
                result = ballerina.lang_float.___init.ballerina_lang_float__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 19:
                if (isError) {
                    return result;
                }
            case 22:
                state = 22;
                result = ballerina.lang_future.___init.ballerina_lang_future__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 23:
                if (isError) {
                    return result;
                }
            case 26:
                state = 26;
                result = ballerina.lang_int.___init.ballerina_lang_int__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 27:
                if (isError) {
                    return result;
                }
            case 30:
                state = 30;
                result = ballerina.lang_map.___init.ballerina_lang_map__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 31:
                if (isError) {
                    return result;
                }
            case 34:
                state = 34;
                result = ballerina.lang_object.___init.ballerina_lang_object__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 35:
                if (isError) {
                    return result;
                }
            case 38:
                state = 38;
                result = ballerina.lang_value.___init.ballerina_lang_value__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 39:
                if (isError) {
                    return result;
                }
            case 42:
                state = 42;
                result = ballerina.lang_stream.___init.ballerina_lang_stream__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 43:
                if (isError) {
                    return result;
                }
            case 46:
                state = 46;
                result = ballerina.lang_string.___init.ballerina_lang_string__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 47:
                if (isError) {
                    return result;
                }
            case 50:
                state = 50;
                result = ballerina.lang_table.___init.ballerina_lang_table__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 51:
                if (isError) {
                    return result;
                }
            case 54:
                state = 54;
                result = ballerina.lang_xml.___init.ballerina_lang_xml__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 55:
                if (isError) {
                    return result;
                }
            case 58:
                state = 58;
                result = ballerina.lang_typedesc.___init.ballerina_lang_typedesc__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 59:
                if (isError) {
                    return result;
                }
            case 62:
                state = 62;
                result = ballerinax.java.___init.ballerinax_java_0_0_0__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 63:
                if (isError) {
                    return result;
                }
            case 66:
                state = 66;
                result = ballerina.log.___init.ballerina_log__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 67:
                if (isError) {
                    return result;
                }
            case 70:
                state = 70;
                result = ballerina.time.___init.ballerina_time__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 71:
                if (isError) {
                    return result;
                }
            case 74:
                state = 74;
                result = ballerina.crypto.___init.ballerina_crypto__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 75:
                if (isError) {
                    return result;
                }
            case 78:
                state = 78;
                // The module's own init runs last, after crypto at state 74. The crypto TrustStore
                // and KeyStore types that SecureSocket refers to are therefore set before
                // $createTypes reads them.
                result = ballerina_nats__init_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 79:
                if (isError) {
                    return result;
                }
            // State 82 and the values between the state pairs (4, 5, 8, 9 and so on up to 80, 81)
            // return the current result without calling anything. A normal run that passes the
            // last check at 79 falls into this branch and returns.
            case 82:
            case 4: case 5: case 8: case 9: case 12: case 13: case 16: case 17: case 20: case 21:
            case 24: case 25: case 28: case 29: case 32: case 33: case 36: case 37: case 40: case 41:
            case 44: case 45: case 48: case 49: case 52: case 53: case 56: case 57: case 60: case 61:
            case 64: case 65: case 68: case 69: case 72: case 73: case 76: case 77: case 80: case 81:
                return result;
            // Any state not listed leaves the switch, as do the yield breaks above. Both lead to
            // the frame-saving code that follows.
            default:
                break;
        }
        // The saved frame carries the result, the isError flag and the state, so a resumed call
        // restores exactly the point where the chain yielded.
        $moduleInitFrame frame = new $moduleInitFrame();
        frame._ret = result;
        frame._0 = isError;
        frame.state = state;
        $strand.frames[$strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Has the same structure and state numbering as $moduleInit, but calls each module's start
     * function instead of its init. This module's start is last, at states 78 and 79. An error
     * returned by any start function ends the chain and is handed back to main.
     */
    public static Object $moduleStart(Strand $strand) {
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        boolean isError = false;
        Object result = null;
        int state = 0;
        if ($strand.resumeIndex > 0) {
            $moduleStartFrame frame = ($moduleStartFrame) $strand.frames[--$strand.resumeIndex];
            result = frame._ret;
            isError = frame._0;
            state = frame.state;
        }
        // Start the dependency modules in order; an error result stops the chain
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // As in $moduleInit, the first start call's result is discarded and not checked
                // for an error.
                ballerina.lang_annotations.___init.ballerina_lang_annotations__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                result = ballerina.lang___internal.___init.ballerina_lang___internal__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 3:
                if (isError) {
                    return result;
                }
            case 6:
                state = 6;
                result = ballerina.lang_array.___init.ballerina_lang_array__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 7:
                if (isError) {
                    return result;
                }
            case 10:
                state = 10;
                result = ballerina.lang_decimal.___init.ballerina_lang_decimal__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 11:
                if (isError) {
                    return result;
                }
            case 14:
                state = 14;
                result = ballerina.lang_error.___init.ballerina_lang_error__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 15:
                if (isError) {
                    return result;
                }
            case 18:
                state = 18;
                result = ballerina.lang_float.___init.ballerina_lang_float__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 19:
                if (isError) {
                    return result;
                }
            case 22:
                state = 22;
                result = ballerina.lang_future.___init.ballerina_lang_future__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 23:
                if (isError) {
                    return result;
                }
            case 26:
                state = 26;
                result = ballerina.lang_int.___init.ballerina_lang_int__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 27:
                if (isError) {
                    return result;
                }
            case 30:
                state = 30;
                result = ballerina.lang_map.___init.ballerina_lang_map__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 31:
                if (isError) {
                    return result;
                }
            case 34:
                state = 34;
                result = ballerina.lang_object.___init.ballerina_lang_object__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 35:
                if (isError) {
                    return result;
                }
            case 38:
                state = 38;
                result = ballerina.lang_value.___init.ballerina_lang_value__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 39:
                if (isError) {
                    return result;
                }
            case 42:
                state = 42;
                result = ballerina.lang_stream.___init.ballerina_lang_stream__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 43:
                if (isError) {
                    return result;
                }
            case 46:
                state = 46;
                result = ballerina.lang_string.___init.ballerina_lang_string__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 47:
                if (isError) {
                    return result;
                }
            case 50:
                state = 50;
                result = ballerina.lang_table.___init.ballerina_lang_table__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 51:
                if (isError) {
                    return result;
                }
            case 54:
                state = 54;
                result = ballerina.lang_xml.___init.ballerina_lang_xml__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 55:
                if (isError) {
                    return result;
                }
            case 58:
                state = 58;
                result = ballerina.lang_typedesc.___init.ballerina_lang_typedesc__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 59:
                if (isError) {
                    return result;
                }
            case 62:
                state = 62;
                result = ballerinax.java.___init.ballerinax_java_0_0_0__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 63:
                if (isError) {
                    return result;
                }
            case 66:
                state = 66;
                result = ballerina.log.___init.ballerina_log__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 67:
                if (isError) {
                    return result;
                }
            case 70:
                state = 70;
                result = ballerina.time.___init.ballerina_time__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 71:
                if (isError) {
                    return result;
                }
            case 74:
                state = 74;
                result = ballerina.crypto.___init.ballerina_crypto__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 75:
                if (isError) {
                    return result;
                }
            case 78:
                state = 78;
                // ballerina_nats__start_ only returns null, so this final check passes unless that
                // function is resumed from a state outside 0 to 3.
                result = ballerina_nats__start_($strand);
                if ($strand.isYielded()) {
                    break;
                }
                isError = TypeChecker.checkIsType(result, BTypes.typeError);
            case 79:
                if (isError) {
                    return result;
                }
            case 82:
            case 4: case 5: case 8: case 9: case 12: case 13: case 16: case 17: case 20: case 21:
            case 24: case 25: case 28: case 29: case 32: case 33: case 36: case 37: case 40: case 41:
            case 44: case 45: case 48: case 49: case 52: case 53: case 56: case 57: case 60: case 61:
            case 64: case 65: case 68: case 69: case 72: case 73: case 76: case 77: case 80: case 81:
                return result;
            default:
                break;
        }
        // The frame is pushed only after a yield or for an unlisted state. main reads the future
        // as soon as the scheduler returns, so a chain that is still suspended at that point has
        // not delivered a final result.
        $moduleStartFrame frame = new $moduleStartFrame();
        frame._ret = result;
        frame._0 = isError;
        frame.state = state;
        $strand.frames[$strand.resumeIndex++] = frame;
        return result;
    }
}
