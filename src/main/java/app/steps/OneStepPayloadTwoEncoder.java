/*
 * Provides a singleton Handler2 for OneStepPayloadTwo values; loading the class builds one
 * StepSpec tagged 1, paired with ComponentAnnotation, and passes it to e_2.b.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import specs.StepSpec;

public final class OneStepPayloadTwoEncoder implements Handler2 {
    public static final OneStepPayloadTwoEncoder INSTANCE = new OneStepPayloadTwoEncoder();

    static {
        // Annotation entry for field 1.
        StepSpec spec = new StepSpec();
        spec.tag = 1;
        androidx.activity.result.e_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // A ClassCastException results unless value is a OneStepPayloadTwo.
        OneStepPayloadTwo payload = (OneStepPayloadTwo) value;
        Context2 encoderContext = (Context2) context;
        throw null;
    }
}
