package specs;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** The proto field spec of one encoded field (firebase-encoders-proto AtProtobuf): its tag. */
public final class StepSpec {
    public int tag;

    public Protobuf build() {
        // Each call builds a new annotation with the tag as it is at that moment.
        return new AtProtobuf().tag(tag).build();
    }
}
