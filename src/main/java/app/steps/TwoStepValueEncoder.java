/*
 * Handles TwoStepValue messages through the shared INSTANCE; its static block chains two specs,
 * tagged 1 and 2.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import androidx.activity.result.a_2;
import androidx.activity.result.e_2;
import m0.StepSpec;

public final class TwoStepValueEncoder implements Handler2 {
    public static final TwoStepValueEncoder INSTANCE = new TwoStepValueEncoder();

    // Builds the tag specs 1 and 2 in sequence.
    static {
        StepSpec spec1 = new StepSpec();
        spec1.tag = 1;
        // Spec2 exists only once spec1, already tagged 1, has been built and wrapped with Tag.
        StepSpec spec2 = a_2.b(Annotations.with(Tag.class, spec1.build()));
        spec2.tag = 2;
        // With only two steps, spec2's build is handed straight to e_2.b.
        e_2.b(Annotations.with(Tag.class, spec2.build()));
    }

    @Override
    public final void handle(Object message, Object encoderContext) {
        // A message of any other type makes this cast throw ClassCastException.
        TwoStepValue value = (TwoStepValue) message;
        Context2 context = (Context2) encoderContext;
        throw null;
    }
}
