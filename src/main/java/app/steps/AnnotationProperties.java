package app.steps;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/**
 * One encoded field's descriptor, carrying its proto spec as a property. The field names are lost,
 * so a field is named by its marker annotation and tag.
 */
public class AnnotationProperties {
    public final FieldDescriptor descriptor;

    AnnotationProperties(Class<? extends Annotation> marker, Protobuf spec) {
        // The name joins the marker's simple name and the tag. For example, ComponentAnnotation
        // with tag 3 gives "ComponentAnnotation3", so two fields with the same marker and tag
        // would share a name.
        descriptor = FieldDescriptor.builder(marker.getSimpleName() + spec.tag()).withProperty(spec).build();
    }

    /**
     * Same as the constructor, which stays package-private.
     */
    public static AnnotationProperties of(Class<? extends Annotation> marker, Protobuf spec) {
        return new AnnotationProperties(marker, spec);
    }
}
