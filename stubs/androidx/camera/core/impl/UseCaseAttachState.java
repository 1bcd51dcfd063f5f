// Stand-in for CameraX's UseCaseAttachState (androidx.camera isn't served): the use cases attached to a camera and whether each is active.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class UseCaseAttachState {
    public final Map<String, Record> records = new HashMap<>();

    public void update(String useCaseName, SessionConfig sessionConfig) {
        Record record = records.get(useCaseName);
        if (record != null) record.sessionConfig = sessionConfig;
    }

    public static final class Record {
        public SessionConfig sessionConfig;
        public boolean active;

        public Record(SessionConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
        }
    }
}
