/*
 * Encodes ThreeStepAltValue messages via the shared INSTANCE; loading the class first runs a
 * static chain that sets tags 1, 2 and 3.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import androidx.activity.result.a_2;
import androidx.activity.result.e_2;
import m0.StepSpec;

public final class ThreeStepAltValueEncoder implements Handler2 {
    public static final ThreeStepAltValueEncoder INSTANCE = new ThreeStepAltValueEncoder();

    // Builds the tag specs 1, 2 and 3 in sequence.
    static {
        StepSpec spec1 = new StepSpec();
        spec1.tag = 1;
        // Spec2 comes from spec1's built, Tag-wrapped result, so spec1.tag must be set before
        // build() is called.
        StepSpec spec2 = a_2.b(Annotations.with(Tag.class, spec1.build()));
        spec2.tag = 2;
        StepSpec spec3 = a_2.b(Annotations.with(Tag.class, spec2.build()));
        spec3.tag = 3;
        e_2.b(Annotations.with(Tag.class, spec3.build()));
    }

    @Override
    public final void handle(Object message, Object encoderContext) {
        // Either cast throws ClassCastException if a different message or context type is passed
        // in.
        ThreeStepAltValue value = (ThreeStepAltValue) message;
        Context2 context = (Context2) encoderContext;
        throw null;
    }
}
