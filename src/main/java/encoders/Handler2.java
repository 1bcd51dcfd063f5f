package encoders;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** An ML Kit log encoder: the firebase-encoders ObjectEncoder that encodes one log message type. */
public interface Handler2 extends ObjectEncoder<Object> {
    void handle(Object value, Object context);

    /**
     * Routes encode to handle, so implementers write only handle. The context they receive is the
     * ObjectEncoderContext.
     */
    @Override
    default void encode(Object value, ObjectEncoderContext context) {
        handle(value, context);
    }
}
