/*
 * Acknowledges a StreamingMessage by calling ack on the library message that Subscribe stored in
 * its native data. A failure from the library, including an ack in auto-ack mode, comes back as
 * the module's Error value rather than a panic.
 */
package org.ballerinalang.nats.streaming.message;

import java.io.IOException;

import io.nats.streaming.Message;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;
import org.ballerinalang.nats.streaming.consumer.Subscribe;

/**
 * Acknowledges a StreamingMessage; in auto-ack mode, or when acking fails, the module's Error.
 */
public class Ack {
    public static Object ack(Strand strand, ObjectValue streamingMessage) {
        try {
            ((Message) streamingMessage.getNativeData(Subscribe.NATIVE_MESSAGE)).ack();
            return null;
        } catch (IOException | IllegalStateException e) {
            return Utils.createNatsError("Error while acknowledging the message: " + e.getMessage());
        }
    }
}
