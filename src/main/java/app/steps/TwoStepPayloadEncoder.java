/*
 * Provides a singleton Handler2 for TwoStepPayload values; class initialization builds a StepSpec
 * tagged 1, passes it with ComponentAnnotation to a_2.b, then tags the returned spec 2.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import specs.StepSpec;

public final class TwoStepPayloadEncoder implements Handler2 {
    public static final TwoStepPayloadEncoder INSTANCE = new TwoStepPayloadEncoder();

    static {
        // Annotation entries for fields 1 and 2, one after another.
        StepSpec spec = new StepSpec();
        spec.tag = 1;
        StepSpec spec2 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec.build()));
        spec2.tag = 2;
        // The second entry goes to e_2.b instead.
        androidx.activity.result.e_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec2.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Throws ClassCastException unless value is a TwoStepPayload.
        TwoStepPayload payload = (TwoStepPayload) value;
        Context2 encoderContext = (Context2) context;
        throw null;
    }
}
