/*
 * A final subtype of AnnotationProperties whose with factory builds the same descriptor, named by
 * the marker's simple name followed by the proto tag.
 */
package app.steps;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/** {@link AnnotationProperties} of the encoders written with {@link m0.StepSpec}. */
public final class Annotations extends AnnotationProperties {
    Annotations(Class<? extends Annotation> marker, Protobuf spec) {
        super(marker, spec);
    }

    public static Annotations with(Class<? extends Annotation> marker, Protobuf spec) {
        return new Annotations(marker, spec);
    }
}
