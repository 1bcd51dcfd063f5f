package m0;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** Second form of {@link specs.StepSpec}: the tag of one encoded proto field. */
public final class StepSpec {
    public int tag;

    /**
     * Builds a new annotation from the tag as it is now; changing the tag later doesn't alter
     * annotations already built.
     */
    public Protobuf build() {
        return new AtProtobuf().tag(tag).build();
    }
}
