/*
 * Provides a singleton Handler2 for OneStepPayloadThree values; on class load a single StepSpec
 * with tag 1 is built, wrapped with ComponentAnnotation and handed to e_2.b.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import specs.StepSpec;

public final class OneStepPayloadThreeEncoder implements Handler2 {
    public static final OneStepPayloadThreeEncoder INSTANCE = new OneStepPayloadThreeEncoder();

    static {
        // Annotation entry for field 1.
        StepSpec spec = new StepSpec();
        spec.tag = 1;
        androidx.activity.result.e_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // value must be a OneStepPayloadThree, or a ClassCastException is thrown.
        OneStepPayloadThree payload = (OneStepPayloadThree) value;
        Context2 encoderContext = (Context2) context;
        throw null;
    }
}
