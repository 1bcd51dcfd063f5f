/*
 * Provides a singleton Handler2 for TwelveStepPayload values. Class initialization chains twelve
 * StepSpec entries with tags 1 to 12. Each spec gets its tag, is built and paired with
 * ComponentAnnotation by AnnotationProperties.of, then handed to a_2.b, whose returned StepSpec
 * takes the next tag; the twelfth goes to e_2.b instead.
 */
package app.steps;

import encoders.Context2;
import encoders.Handler2;
import specs.StepSpec;

public final class TwelveStepPayloadEncoder implements Handler2 {
    /**
     * Initialized before the static block, because static initializers execute in textual order.
     */
    public static final TwelveStepPayloadEncoder INSTANCE = new TwelveStepPayloadEncoder();

    static {
        // Annotation entries for fields 1 to 12, one after another.
        StepSpec spec = new StepSpec();
        // Tags increase by exactly one per entry, so spec N carries tag N up to 12.
        spec.tag = 1;
        StepSpec spec2 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec.build()));
        spec2.tag = 2;
        StepSpec spec3 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec2.build()));
        spec3.tag = 3;
        StepSpec spec4 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec3.build()));
        spec4.tag = 4;
        StepSpec spec5 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec4.build()));
        spec5.tag = 5;
        StepSpec spec6 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec5.build()));
        spec6.tag = 6;
        // Each spec's tag is set before its build() call, as with spec6 here.
        StepSpec spec7 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec6.build()));
        spec7.tag = 7;
        StepSpec spec8 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec7.build()));
        spec8.tag = 8;
        StepSpec spec9 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec8.build()));
        spec9.tag = 9;
        StepSpec spec10 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec9.build()));
        spec10.tag = 10;
        StepSpec spec11 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec10.build()));
        spec11.tag = 11;
        StepSpec spec12 = androidx.activity.result.a_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec11.build()));
        spec12.tag = 12;
        // Twelfth and final entry is handed to e_2.b; its return value is not used.
        androidx.activity.result.e_2.b(AnnotationProperties.of(ComponentAnnotation.class, spec12.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Throws ClassCastException unless value is a TwelveStepPayload and context a Context2.
        TwelveStepPayload payload = (TwelveStepPayload) value;
        Context2 encoderContext = (Context2) context;
        throw null;
    }
}
