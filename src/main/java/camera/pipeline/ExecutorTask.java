/*
 * Marks a use case active on the camera when run. It logs the event, makes sure an attach record
 * exists, sets the record active, stores the new session settings and then recomputes the session
 * config.
 */
package camera.pipeline;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseAttachState;

/**
 * Type 0 marks a use case active. (emoji2 runs its background metadata load itself.)
 */
public final class ExecutorTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ExecutorTask(int type,Object target,Object arg1, Object arg2) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Only type 0 has a branch, so any other type does nothing.
        switch (type) {
            case 0 : {
                Camera2CameraImpl host = (Camera2CameraImpl) target;
                String useCaseId = (String) arg1;
                SessionConfig settings = (SessionConfig) arg2;
                host.debugLog("Use case " + useCaseId + " ACTIVE");
                UseCaseAttachState registry = host.attachState;
                UseCaseAttachState.Record record = registry.records.get(useCaseId);
                // A missing record is created from the given settings, so activating a use case
                // that has not been seen before also registers it.
                if (record == null) {
                    record = new UseCaseAttachState.Record(settings);
                    registry.records.put(useCaseId, record);
                }
                record.active = true;
                host.attachState.update(useCaseId, settings);
                // The session config is recomputed only after the record is marked active and
                // updated.
                host.updateSessionConfig();
                break;
            }
        }
    }
}
