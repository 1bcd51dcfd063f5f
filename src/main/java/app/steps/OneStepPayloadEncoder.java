/*
 * Provides a singleton Handler2 for OneStepPayload values; class initialization builds one
 * StepSpec tagged 1, pairs it with ComponentAnnotation and passes it to e_2.b.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import specs.StepSpec;

public final class OneStepPayloadEncoder implements Handler2 {
    public static final OneStepPayloadEncoder INSTANCE = new OneStepPayloadEncoder();

    static {
        // Annotation entry for field 1.
        StepSpec spec = new StepSpec();
        spec.tag = 1;
        androidx.activity.result.e_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Throws ClassCastException unless value is a OneStepPayload.
        OneStepPayload payload = (OneStepPayload) value;
        Context2 encoderContext = (Context2) context;
        throw null;
    }
}
