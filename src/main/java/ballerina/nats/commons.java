/*
 * Turns one Ballerina value into a string|byte[]|error result through a single resumable static
 * method, convertData. The argument is tested against boolean, string, int, float, decimal, xml,
 * json and an anonymous record type, in that order, and the first match picks its branch. Scalars
 * and xml are rendered with value.toString and json with value.toJsonString. The record is first
 * passed to typedesc_lib.constructFrom to get json, then rendered with toJsonString. A value
 * matching none of these is cast to ArrayValue and returned unchanged. Any runtime call can yield
 * the strand; the locals and a state number are then pushed onto strand.frames, and the next call
 * restores them and resumes at the step that yielded.
 */
package ballerina.nats;

import ballerina.lang_typedesc.typedesc_lib;
import ballerina.lang_value.value;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypedescType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.DecimalValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.XMLValue;

/**
 * Holds only static code with no instance fields, so all resumable state for a call lives in its
 * locals and in the frames on the Strand passed in.
 */
public class commons {

    /**
     * Runs as a state machine. The int state picks a switch case, a type test either falls into
     * the next test or breaks to a labeled block, and the code after each block renders one type.
     * A yielding call breaks to suspend, which saves the frame; the caller has to check
     * strand.isYielded and call again with the same strand, as this method does with its own
     * callees. Example: data 42L fails the boolean and string tests and passes the int test, so
     * "42" comes back through value.toString.
     */
    public static Object convertData(Strand strand, Object data, boolean dataProvided) {
        // This check runs on every entry, including a resumed one, before any frame is popped, so
        // a cancelled strand throws and leaves its saved frame in place.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Value handed back by each finished branch: the rendered text after checkCast, the
        // ErrorValue from a failed record construction, or the input itself as an ArrayValue.
        Object result = null;
        // Type-test outcomes are kept as 0 or 1 ints here and turned into booleans only when they
        // are written to or read from the frame.
        int isBoolean = 0;
        String booleanSpare = null;
        Object booleanValue = null;
        boolean booleanData = false;
        String booleanText = null;
        int isString = 0;
        Object stringCheckData = null;
        String stringSpare = null;
        Object stringValue = null;
        String stringData = null;
        String stringText = null;
        int isInt = 0;
        Object intCheckData = null;
        String intSpare = null;
        Object intValue = null;
        // Filled by anyToInt on the int branch and saved in the frame with the other locals.
        long intData = 0L;
        String intText = null;
        int isFloat = 0;
        Object floatCheckData = null;
        String floatSpare = null;
        Object floatValue = null;
        // Java double filled by anyToFloat on the float branch.
        double floatData = 0.0;
        String floatText = null;
        int isDecimal = 0;
        Object decimalCheckData = null;
        String decimalSpare = null;
        Object decimalValue = null;
        DecimalValue decimalData = null;
        String decimalText = null;
        int isXml = 0;
        Object xmlCheckData = null;
        String xmlSpare = null;
        XMLValue xmlData = null;
        String xmlText = null;
        int isJson = 0;
        Object jsonCheckData = null;
        String jsonSpare = null;
        Object jsonData = null;
        String jsonText = null;
        int isRecord = 0;
        Object recordCheckData = null;
        // Output of constructFrom on the record branch: if it is json it goes on to toJsonString,
        // otherwise it is cast to ErrorValue and returned.
        Object converted = null;
        Object constructResult = null;
        // Built only on the record branch, as the json target type that constructFrom converts
        // recordData into.
        TypedescValue jsonTypedesc = null;
        MapValue recordData = null;
        Object constructCallResult = null;
        int isConvertedJson = 0;
        String recordSpare = null;
        Object convertedJson = null;
        String recordText = null;
        ErrorValue unusedError = null;
        ArrayValue unusedBytes = null;
        // Set from result only after the boolean rendering step or by resume state 3, and returned
        // as is by states 37 to 39. On a yield it is normally still null, so it is never the
        // finished answer in that case.
        Object returnValue = null;
        // Resume point. 0 starts at the first type test; before each yielding call it is set to a
        // number that the switch maps back to that same call.
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // Pre-decrementing resumeIndex pops the top frame, the mirror of the post-increment
            // push at the end of this method.
            convertDataFrame frame = (convertDataFrame) strand.frames[--strand.resumeIndex];
            returnValue = frame._0;
            data = frame._1;
            dataProvided = frame._syn0;
            result = frame._2;
            // The frame keeps the flags as booleans; turning them back into 1 or 0 makes the > 0
            // tests below give the same outcome as before the yield.
            isBoolean = frame._3 ? 1 : 0;
            booleanSpare = frame._6;
            booleanValue = frame._7;
            booleanData = frame._8;
            booleanText = frame._10;
            isString = frame._11 ? 1 : 0;
            stringCheckData = frame._12;
            stringSpare = frame._15;
            stringValue = frame._16;
            stringData = frame._17;
            stringText = frame._19;
            isInt = frame._20 ? 1 : 0;
            intCheckData = frame._21;
            intSpare = frame._24;
            intValue = frame._25;
            intData = frame._26;
            intText = frame._28;
            isFloat = frame._29 ? 1 : 0;
            floatCheckData = frame._30;
            floatSpare = frame._33;
            floatValue = frame._34;
            floatData = frame._35;
            floatText = frame._37;
            isDecimal = frame._38 ? 1 : 0;
            decimalCheckData = frame._39;
            decimalSpare = frame._42;
            decimalValue = frame._43;
            decimalData = frame._44;
            decimalText = frame._46;
            isXml = frame._47 ? 1 : 0;
            xmlCheckData = frame._48;
            xmlSpare = frame._51;
            xmlData = frame._52;
            xmlText = frame._54;
            isJson = frame._55 ? 1 : 0;
            jsonCheckData = frame._56;
            jsonSpare = frame._59;
            jsonData = frame._60;
            jsonText = frame._62;
            isRecord = frame._63 ? 1 : 0;
            recordCheckData = frame._64;
            converted = frame._66;
            constructResult = frame._68;
            jsonTypedesc = frame._69;
            recordData = frame._70;
            constructCallResult = frame._72;
            isConvertedJson = frame._73 ? 1 : 0;
            recordSpare = frame._76;
            convertedJson = frame._77;
            recordText = frame._79;
            unusedError = frame._81;
            unusedBytes = frame._84;
            // State is restored last, which lets the switch jump straight to the yielding step
            // instead of redoing the type tests.
            state = frame.state;
        }
        // A break to suspend always means a callee yielded; control then skips every return and
        // falls into the frame-saving code after this block.
        suspend: {
            // Breaking a Case label lands on that type's rendering code. When that code finishes,
            // control leaves the enclosing blocks and meets a break to the next outer Exit label.
            // Each branch climbs outward this way to return result; the boolean branch instead
            // ends in the copy into returnValue.
            booleanDone: {
                booleanCase: {
                    finish: {
                        stringDone: {
                            stringCase: {
                                intExit: {
                                    intDone: {
                                        intCase: {
                                            floatExit: {
                                                floatDone: {
                                                    floatCase: {
                                                        decimalExit: {
                                                            decimalDone: {
                                                                decimalCase: {
                                                                    xmlExit: {
                                                                        xmlDone: {
                                                                            xmlCase: {
                                                                                jsonExit: {
                                                                                    jsonDone: {
                                                                                        jsonCase: {
                                                                                            recordExit: {
                                                                                            recordDone: {
                                                                                            recordConverted: {
                                                                                            recordCase: {
                                                                                            recordError: {
                                                                                            recordConstructed: {
                                                                                            // Each state jumps to its step; the type checks fall through in order.
                                                                                            switch (state) {
                                                                                            // A fresh call starts here with the boolean test;
                                                                                            // its 1 or 0 outcome is read by the next case.
                                                                                            case 0:
                                                                                            {
                                                                                                isBoolean = TypeChecker.checkIsType(data,
                                                                                                        BTypes.typeBoolean) ? 1 : 0;
                                                                                            }
                                                                                            case 1:
                                                                                            {
                                                                                                // booleanData unboxes the value and boxedBoolean
                                                                                                // re-boxes it, so checkCast can check it against an
                                                                                                // any|error union before rendering. For example,
                                                                                                // true passes unchanged and is later rendered as
                                                                                                // "true".
                                                                                                if (isBoolean > 0) {
                                                                                                    booleanData = (Boolean) data;
                                                                                                    Boolean boxedBoolean = booleanData;
                                                                                                    // A new any|error union is built on each pass and
                                                                                                    // used only as the cast target for the value about
                                                                                                    // to be rendered.
                                                                                                    BType[] types = new BType[2];
                                                                                                    types[0] = BTypes.typeAny;
                                                                                                    types[1] = BTypes.typeError;
                                                                                                    booleanValue = TypeChecker.checkCast(boxedBoolean,
                                                                                                            new BUnionType(types, 1));
                                                                                                    // Goes to the boolean rendering step, the only
                                                                                                    // branch that copies its result into returnValue
                                                                                                    // before returning.
                                                                                                    break booleanCase;
                                                                                                }
                                                                                                // Reached only when data is not boolean;
                                                                                                // stringCheckData is the copy the string test looks
                                                                                                // at and the frame saves.
                                                                                                stringCheckData = data;
                                                                                                isString = TypeChecker.checkIsType(stringCheckData,
                                                                                                        BTypes.typeString) ? 1 : 0;
                                                                                            }
                                                                                            case 4:
                                                                                            {
                                                                                                // A string still goes through the any|error cast and
                                                                                                // value.toString instead of being returned directly,
                                                                                                // so its text ends up re-checked as
                                                                                                // string|byte[]|error like every other branch.
                                                                                                if (isString > 0) {
                                                                                                    stringData = (String) data;
                                                                                                    BType[] types = new BType[2];
                                                                                                    types[0] = BTypes.typeAny;
                                                                                                    types[1] = BTypes.typeError;
                                                                                                    stringValue = TypeChecker.checkCast(stringData,
                                                                                                            new BUnionType(types, 1));
                                                                                                    break stringCase;
                                                                                                }
                                                                                                // Reached only when data is neither boolean nor
                                                                                                // string; each later test likewise runs only after
                                                                                                // all earlier ones have failed.
                                                                                                intCheckData = data;
                                                                                                isInt = TypeChecker.checkIsType(intCheckData, BTypes.typeInt)
                                                                                                        ? 1 : 0;
                                                                                            }
                                                                                            case 7:
                                                                                            {
                                                                                                if (isInt > 0) {
                                                                                                    // anyToInt unboxes the runtime integer into a Java
                                                                                                    // long. For example, 42L gives intData 42, which the
                                                                                                    // int step later renders as "42".
                                                                                                    intData = TypeChecker.anyToInt(data);
                                                                                                    // Re-boxed as Long because checkCast works on
                                                                                                    // objects.
                                                                                                    Long boxedInt = intData;
                                                                                                    BType[] types = new BType[2];
                                                                                                    types[0] = BTypes.typeAny;
                                                                                                    types[1] = BTypes.typeError;
                                                                                                    intValue = TypeChecker.checkCast(boxedInt,
                                                                                                            new BUnionType(types, 1));
                                                                                                    break intCase;
                                                                                                }
                                                                                                // Reached only when data is none of boolean, string
                                                                                                // or int.
                                                                                                floatCheckData = data;
                                                                                                isFloat = TypeChecker.checkIsType(floatCheckData,
                                                                                                        BTypes.typeFloat) ? 1 : 0;
                                                                                            }
                                                                                            case 10:
                                                                                            {
                                                                                                if (isFloat > 0) {
                                                                                                    // anyToFloat gives a Java double; for example, 2.5
                                                                                                    // is carried to value.toString and rendered as
                                                                                                    // "2.5".
                                                                                                    floatData = TypeChecker.anyToFloat(data);
                                                                                                    Double boxedFloat = floatData;
                                                                                                    BType[] types = new BType[2];
                                                                                                    types[0] = BTypes.typeAny;
                                                                                                    types[1] = BTypes.typeError;
                                                                                                    floatValue = TypeChecker.checkCast(boxedFloat,
                                                                                                            new BUnionType(types, 1));
                                                                                                    break floatCase;
                                                                                                }
                                                                                                // Reached only when data is none of boolean, string,
                                                                                                // int or float.
                                                                                                decimalCheckData = data;
                                                                                                isDecimal = TypeChecker.checkIsType(decimalCheckData,
                                                                                                        BTypes.typeDecimal) ? 1 : 0;
                                                                                            }
                                                                                            case 13:
                                                                                            {
                                                                                                if (isDecimal > 0) {
                                                                                                    // anyToDecimal yields a DecimalValue, which
                                                                                                    // checkCast accepts with no boxing step, unlike the
                                                                                                    // int and float branches.
                                                                                                    decimalData = TypeChecker.anyToDecimal(data);
                                                                                                    BType[] types = new BType[2];
                                                                                                    types[0] = BTypes.typeAny;
                                                                                                    types[1] = BTypes.typeError;
                                                                                                    decimalValue = TypeChecker.checkCast(decimalData,
                                                                                                            new BUnionType(types, 1));
                                                                                                    break decimalCase;
                                                                                                }
                                                                                                // Reached only when no scalar test matched.
                                                                                                xmlCheckData = data;
                                                                                                isXml = TypeChecker.checkIsType(xmlCheckData,
                                                                                                        BTypes.typeXML) ? 1 : 0;
                                                                                            }
                                                                                            case 16:
                                                                                            {
                                                                                                if (isXml > 0) {
                                                                                                    // XML skips the any|error cast done on the scalar
                                                                                                    // branches; the XMLValue itself is what
                                                                                                    // value.toString renders.
                                                                                                    xmlData = (XMLValue) data;
                                                                                                    break xmlCase;
                                                                                                }
                                                                                                // Json is tested after all scalars because
                                                                                                // Ballerina's json type also admits booleans,
                                                                                                // strings, numbers and nil. Testing it earlier would
                                                                                                // send those values through toJsonString instead of
                                                                                                // value.toString. A nil data fails every earlier
                                                                                                // test and, since json includes nil, passes this
                                                                                                // one.
                                                                                                jsonCheckData = data;
                                                                                                isJson = TypeChecker.checkIsType(jsonCheckData,
                                                                                                        BTypes.typeJSON) ? 1 : 0;
                                                                                            }
                                                                                            case 19:
                                                                                            {
                                                                                                if (isJson > 0) {
                                                                                                    // Kept as a plain Object because json covers maps,
                                                                                                    // arrays and scalars alike.
                                                                                                    jsonData = data;
                                                                                                    break jsonCase;
                                                                                                }
                                                                                                recordCheckData = data;
                                                                                                // Tests against the anonymous record type held by
                                                                                                // ___init. A value reaching here has already failed
                                                                                                // the json test.
                                                                                                isRecord = TypeChecker.checkIsType(recordCheckData,
                                                                                                        ___init.$type$$anonType$2) ? 1 : 0;
                                                                                            }
                                                                                            case 22:
                                                                                            {
                                                                                                if (isRecord > 0) {
                                                                                                    // A plain break leaves only the switch and lands on
                                                                                                    // the constructFrom step right after it.
                                                                                                    // jsonTypedesc and recordData are set first because
                                                                                                    // that step reads them.
                                                                                                    jsonTypedesc = new TypedescValue(new BTypedescType(BTypes.typeJSON));
                                                                                                    recordData = (MapValue) data;
                                                                                                    break;
                                                                                                }
                                                                                                // No type test matched, so data is cast to
                                                                                                // ArrayValue and returned unchanged. A value of any
                                                                                                // other class throws ClassCastException here.
                                                                                                result = (ArrayValue) data;
                                                                                            }
                                                                                            // Case 29, or falling through from the array cast,
                                                                                            // skips every rendering step and reaches return
                                                                                            // result through the Exit chain.
                                                                                            case 29:
                                                                                            {
                                                                                                break recordExit;
                                                                                            }
                                                                                            // The states saved on a yield (2, 5, 8, 11, 14, 17,
                                                                                            // 20, 23 and 25) break to the block whose code first
                                                                                            // sets that same state and then repeats the yielding
                                                                                            // call, with its arguments restored from the frame.
                                                                                            case 2:
                                                                                                break booleanCase;
                                                                                            // The other numbers jump just past a step. For
                                                                                            // example, 3 lands after the boolean rendering and
                                                                                            // returns returnValue, while 6 lands after the
                                                                                            // string rendering and returns result.
                                                                                            case 3:
                                                                                                break booleanDone;
                                                                                            case 5:
                                                                                                break stringCase;
                                                                                            case 6:
                                                                                                break stringDone;
                                                                                            case 8:
                                                                                                break intCase;
                                                                                            case 9:
                                                                                                break intDone;
                                                                                            case 11:
                                                                                                break floatCase;
                                                                                            case 12:
                                                                                                break floatDone;
                                                                                            case 14:
                                                                                                break decimalCase;
                                                                                            case 15:
                                                                                                break decimalDone;
                                                                                            case 17:
                                                                                                break xmlCase;
                                                                                            case 18:
                                                                                                break xmlDone;
                                                                                            case 20:
                                                                                                break jsonCase;
                                                                                            case 21:
                                                                                                break jsonDone;
                                                                                            case 23:
                                                                                                break;
                                                                                            case 24:
                                                                                                break recordConstructed;
                                                                                            case 25:
                                                                                                break recordCase;
                                                                                            case 26:
                                                                                                break recordConverted;
                                                                                            case 27:
                                                                                                break recordError;
                                                                                            case 28:
                                                                                                break recordDone;
                                                                                            case 30:
                                                                                                break recordExit;
                                                                                            case 31:
                                                                                                break jsonExit;
                                                                                            case 32:
                                                                                                break xmlExit;
                                                                                            case 33:
                                                                                                break decimalExit;
                                                                                            case 34:
                                                                                                break floatExit;
                                                                                            case 35:
                                                                                                break intExit;
                                                                                            case 36:
                                                                                                break finish;
                                                                                            // States 37 to 39 return the restored returnValue
                                                                                            // without running any step.
                                                                                            case 37:
                                                                                                return returnValue;
                                                                                            case 38:
                                                                                                return returnValue;
                                                                                            case 39:
                                                                                                return returnValue;
                                                                                            // Any other number goes straight to suspend, saves
                                                                                            // the frame again with the same state, and returns
                                                                                            // with no progress.
                                                                                            default:
                                                                                                break suspend;
                                                                                            }
                                                                                            // State 23 is set before the call, so if
                                                                                            // constructFrom yields, the saved frame resumes
                                                                                            // through case 23, whose plain break lands here
                                                                                            // again and repeats the call.
                                                                                            state = 23;
                                                                                            // Converts recordData to the json type described by
                                                                                            // jsonTypedesc; the check below treats anything that
                                                                                            // is not json as an error value.
                                                                                            constructCallResult = typedesc_lib.constructFrom(strand,
                                                                                                    jsonTypedesc, true, recordData, true);
                                                                                            // A yielded callee has produced no result yet, so
                                                                                            // its return value is left unused and suspend saves
                                                                                            // this frame instead.
                                                                                            if (strand.isYielded()) {
                                                                                                break suspend;
                                                                                            }
                                                                                            // Copied through constructResult into converted,
                                                                                            // which the json test and the error cast below both
                                                                                            // read.
                                                                                            constructResult = constructCallResult;
                                                                                            converted = constructResult;
                                                                                            // Only a json result goes on to rendering; any other
                                                                                            // result is taken as the construction error.
                                                                                            isConvertedJson = TypeChecker.checkIsType(converted,
                                                                                                    BTypes.typeJSON) ? 1 : 0;
                                                                                            }
                                                                                            // On success, breaking recordCase skips the error
                                                                                            // cast and lands on the toJsonString step.
                                                                                            if (isConvertedJson > 0) {
                                                                                                convertedJson = converted;
                                                                                                break recordCase;
                                                                                            }
                                                                                            // On failure, the non-json result is cast to
                                                                                            // ErrorValue and becomes the value returned, with no
                                                                                            // rendering step.
                                                                                            result = (ErrorValue) converted;
                                                                                            }
                                                                                            // Leaves the record blocks without rendering and
                                                                                            // joins the Exit chain toward return result.
                                                                                            break recordDone;
                                                                                            }
                                                                                            // The converted record is turned into JSON text with
                                                                                            // toJsonString, as on the plain json path.
                                                                                            state = 25;
                                                                                            recordText = value.toJsonString(strand, convertedJson, true);
                                                                                            if (strand.isYielded()) {
                                                                                                break suspend;
                                                                                            }
                                                                                            // The text is checked against string|byte[]|error,
                                                                                            // the same union every rendering branch casts its
                                                                                            // result to.
                                                                                            BType[] types = new BType[3];
                                                                                            types[0] = BTypes.typeString;
                                                                                            types[1] = new BArrayType(BTypes.typeByte, -1);
                                                                                            types[2] = BTypes.typeError;
                                                                                            result = TypeChecker.checkCast(recordText,
                                                                                                    new BUnionType(types, 4));
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            // After the record branch, breaking jsonExit skips
                                                                                            // the json rendering and starts the outward chain
                                                                                            // through xmlExit, decimalExit, floatExit and
                                                                                            // intExit to the final return.
                                                                                            break jsonExit;
                                                                                        }
                                                                                        // State 20 is saved before the call so case 20 can
                                                                                        // run it again after a yield.
                                                                                        state = 20;
                                                                                        // Json goes through toJsonString instead of
                                                                                        // value.toString; for example, nil becomes the text
                                                                                        // null.
                                                                                        jsonText = value.toJsonString(strand, jsonData, true);
                                                                                        if (strand.isYielded()) {
                                                                                            break suspend;
                                                                                        }
                                                                                        BType[] types = new BType[3];
                                                                                        types[0] = BTypes.typeString;
                                                                                        types[1] = new BArrayType(BTypes.typeByte, -1);
                                                                                        types[2] = BTypes.typeError;
                                                                                        result = TypeChecker.checkCast(jsonText,
                                                                                                new BUnionType(types, 4));
                                                                                    }
                                                                                }
                                                                                // Json branch done; breaking xmlExit skips the xml
                                                                                // rendering and continues outward.
                                                                                break xmlExit;
                                                                            }
                                                                            // State 17 marks the XML call for resumption through
                                                                            // case 17.
                                                                            state = 17;
                                                                            // xmlData, the XMLValue kept from the test above, is
                                                                            // rendered directly.
                                                                            xmlText = value.toString(strand, xmlData, true);
                                                                            if (strand.isYielded()) {
                                                                                break suspend;
                                                                            }
                                                                            BType[] types = new BType[3];
                                                                            types[0] = BTypes.typeString;
                                                                            types[1] = new BArrayType(BTypes.typeByte, -1);
                                                                            types[2] = BTypes.typeError;
                                                                            result = TypeChecker.checkCast(xmlText,
                                                                                    new BUnionType(types, 4));
                                                                        }
                                                                    }
                                                                    // XML branch done; breaking decimalExit skips the
                                                                    // decimal rendering and continues outward.
                                                                    break decimalExit;
                                                                }
                                                                // State 14 marks the decimal call; decimalValue, the
                                                                // any|error-cast copy, is what gets rendered, not
                                                                // decimalData.
                                                                state = 14;
                                                                decimalText = value.toString(strand, decimalValue, true);
                                                                if (strand.isYielded()) {
                                                                    break suspend;
                                                                }
                                                                BType[] types = new BType[3];
                                                                types[0] = BTypes.typeString;
                                                                types[1] = new BArrayType(BTypes.typeByte, -1);
                                                                types[2] = BTypes.typeError;
                                                                result = TypeChecker.checkCast(decimalText,
                                                                        new BUnionType(types, 4));
                                                            }
                                                        }
                                                        // Decimal or any later branch done; breaking
                                                        // floatExit skips the float rendering.
                                                        break floatExit;
                                                    }
                                                    // State 11 marks the float call for resumption
                                                    // through case 11.
                                                    state = 11;
                                                    floatText = value.toString(strand, floatValue, true);
                                                    if (strand.isYielded()) {
                                                        break suspend;
                                                    }
                                                    BType[] types = new BType[3];
                                                    types[0] = BTypes.typeString;
                                                    types[1] = new BArrayType(BTypes.typeByte, -1);
                                                    types[2] = BTypes.typeError;
                                                    result = TypeChecker.checkCast(floatText, new BUnionType(types, 4));
                                                }
                                            }
                                            // Float or any later branch done; breaking intExit
                                            // skips the int rendering.
                                            break intExit;
                                        }
                                        // State 8 marks the int call for resumption through case
                                        // 8.
                                        state = 8;
                                        intText = value.toString(strand, intValue, true);
                                        if (strand.isYielded()) {
                                            break suspend;
                                        }
                                        BType[] types = new BType[3];
                                        types[0] = BTypes.typeString;
                                        types[1] = new BArrayType(BTypes.typeByte, -1);
                                        types[2] = BTypes.typeError;
                                        result = TypeChecker.checkCast(intText, new BUnionType(types, 4));
                                    }
                                }
                                // Int or any later branch done; breaking finish skips the string
                                // rendering and lands on return result.
                                break finish;
                            }
                            // State 5 marks the string call for resumption through case 5.
                            state = 5;
                            stringText = value.toString(strand, stringValue, true);
                            if (strand.isYielded()) {
                                break suspend;
                            }
                            BType[] types = new BType[3];
                            types[0] = BTypes.typeString;
                            types[1] = new BArrayType(BTypes.typeByte, -1);
                            types[2] = BTypes.typeError;
                            result = TypeChecker.checkCast(stringText, new BUnionType(types, 4));
                        }
                    }
                    // Every branch except boolean ends here and returns result directly, leaving
                    // returnValue unset.
                    return result;
                }
                // State 2 marks the boolean call for resumption through case 2.
                state = 2;
                booleanText = value.toString(strand, booleanValue, true);
                if (strand.isYielded()) {
                    break suspend;
                }
                BType[] types = new BType[3];
                types[0] = BTypes.typeString;
                types[1] = new BArrayType(BTypes.typeByte, -1);
                types[2] = BTypes.typeError;
                // Same string|byte[]|error check as the other branches; true thus returns "true".
                result = TypeChecker.checkCast(booleanText, new BUnionType(types, 4));
            }
            // Reached only after the boolean rendering or through resume state 3; the value is
            // copied into returnValue before returning.
            returnValue = result;
            return returnValue;
        }
        // Save the locals so the call can resume after the yield.
        convertDataFrame frame = new convertDataFrame();
        frame._0 = returnValue;
        frame._1 = data;
        frame._syn0 = dataProvided;
        frame._2 = result;
        // Each 0 or 1 flag becomes a boolean here, the reverse of the conversion on restore.
        frame._3 = isBoolean != 0;
        frame._6 = booleanSpare;
        frame._7 = booleanValue;
        frame._8 = booleanData;
        frame._10 = booleanText;
        frame._11 = isString != 0;
        frame._12 = stringCheckData;
        frame._15 = stringSpare;
        frame._16 = stringValue;
        frame._17 = stringData;
        frame._19 = stringText;
        frame._20 = isInt != 0;
        frame._21 = intCheckData;
        frame._24 = intSpare;
        frame._25 = intValue;
        frame._26 = intData;
        frame._28 = intText;
        frame._29 = isFloat != 0;
        frame._30 = floatCheckData;
        frame._33 = floatSpare;
        frame._34 = floatValue;
        frame._35 = floatData;
        frame._37 = floatText;
        frame._38 = isDecimal != 0;
        frame._39 = decimalCheckData;
        frame._42 = decimalSpare;
        frame._43 = decimalValue;
        frame._44 = decimalData;
        frame._46 = decimalText;
        frame._47 = isXml != 0;
        frame._48 = xmlCheckData;
        frame._51 = xmlSpare;
        frame._52 = xmlData;
        frame._54 = xmlText;
        frame._55 = isJson != 0;
        frame._56 = jsonCheckData;
        frame._59 = jsonSpare;
        frame._60 = jsonData;
        frame._62 = jsonText;
        frame._63 = isRecord != 0;
        frame._64 = recordCheckData;
        frame._66 = converted;
        frame._68 = constructResult;
        frame._69 = jsonTypedesc;
        frame._70 = recordData;
        frame._72 = constructCallResult;
        frame._73 = isConvertedJson != 0;
        frame._76 = recordSpare;
        frame._77 = convertedJson;
        frame._79 = recordText;
        frame._81 = unusedError;
        frame._84 = unusedBytes;
        // Holds the state set just before the yielding call, or the unmatched number passed
        // through by the default case.
        frame.state = state;
        // Stores the frame at resumeIndex and then advances it, the mirror of the pre-decrement
        // pop on entry.
        strand.frames[strand.resumeIndex++] = frame;
        // On a yield this is not a result, normally null. The caller has to test strand.isYielded
        // before using it, as this method does after each of its own calls.
        return returnValue;
    }

}
