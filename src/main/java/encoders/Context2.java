package encoders;

import com.google.firebase.encoders.ObjectEncoderContext;

/** The context an ML Kit log encoder writes its fields to. */
public interface Context2 extends ObjectEncoderContext {
}
