/*
 * Provides a singleton Handler2 for ThreeStepPayload values. Class initialization builds three
 * StepSpec entries tagged 1 to 3; each is paired with ComponentAnnotation, and a_2.b returns the
 * next spec.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import specs.StepSpec;

public final class ThreeStepPayloadEncoder implements Handler2 {
    /**
     * Created before the static block runs.
     */
    public static final ThreeStepPayloadEncoder INSTANCE = new ThreeStepPayloadEncoder();

    static {
        // Annotation entries for fields 1 to 3, one after another.
        StepSpec spec = new StepSpec();
        spec.tag = 1;
        StepSpec spec2 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec.build()));
        spec2.tag = 2;
        StepSpec spec3 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec2.build()));
        spec3.tag = 3;
        // Third entry goes to e_2.b, ending the chain.
        androidx.activity.result.e_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec3.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // value must be a ThreeStepPayload, else ClassCastException.
        ThreeStepPayload payload = (ThreeStepPayload) value;
        Context2 encoderContext = (Context2) context;
        throw null;
    }
}
