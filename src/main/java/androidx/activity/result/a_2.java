package androidx.activity.result;

import app.steps.AnnotationProperties;
import app.steps.Annotations;

/** The step between two fields in the ML Kit log encoders' static blocks: a field is described, the next field's spec begins. */
public final class a_2 {
    /**
     * Each overload ignores its field and returns a new, empty spec. The argument's type only
     * picks which spec type comes back.
     */
    public static specs.StepSpec b(AnnotationProperties field) {
        return new specs.StepSpec();
    }

    public static m0.StepSpec b(Annotations field) {
        return new m0.StepSpec();
    }
}
