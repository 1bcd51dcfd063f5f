package androidx.activity.result;

import com.google.firebase.encoders.FieldDescriptor;

import app.steps.AnnotationProperties;

/** The end of the ML Kit log encoders' static blocks: the last field is described. */
public final class e_2 {
    /**
     * Hands back the descriptor the field already holds; nothing new is built.
     */
    public static FieldDescriptor b(AnnotationProperties field) {
        return field.descriptor;
    }
}
