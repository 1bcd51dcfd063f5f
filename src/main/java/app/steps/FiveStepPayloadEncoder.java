/*
 * Provides a singleton Handler2 for FiveStepPayload values. Class initialization builds five
 * StepSpec entries tagged 1 to 5; each built spec is paired with ComponentAnnotation by
 * AnnotationProperties.of and passed to a_2.b, whose returned StepSpec becomes the next entry.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import specs.StepSpec;

public final class FiveStepPayloadEncoder implements Handler2 {
    /**
     * Created before the static block runs, because Java executes static initializers in textual
     * order.
     */
    public static final FiveStepPayloadEncoder INSTANCE = new FiveStepPayloadEncoder();

    static {
        // Annotation entries for fields 1 to 5, one after another.
        StepSpec spec = new StepSpec();
        spec.tag = 1;
        StepSpec spec2 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec.build()));
        spec2.tag = 2;
        StepSpec spec3 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec2.build()));
        spec3.tag = 3;
        StepSpec spec4 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec3.build()));
        spec4.tag = 4;
        StepSpec spec5 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec4.build()));
        spec5.tag = 5;
        // The fifth entry goes to e_2.b instead of a_2.b, and its result is not kept.
        androidx.activity.result.e_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec5.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Throws ClassCastException unless value is a FiveStepPayload.
        FiveStepPayload payload = (FiveStepPayload) value;
        Context2 encoderContext = (Context2) context;
        throw null;
    }
}
