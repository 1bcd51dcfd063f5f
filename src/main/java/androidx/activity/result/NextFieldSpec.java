package androidx.activity.result;

import app.steps.AnnotationProperties;
import app.steps.Annotations;

/** The step between two fields in the ML Kit log encoders' static blocks: a field is described, the next field's spec begins. */
public final class NextFieldSpec {
    public static specs.StepSpec after(AnnotationProperties field) {
        return new specs.StepSpec();
    }

    public static m0.StepSpec after(Annotations field) {
        return new m0.StepSpec();
    }
}
