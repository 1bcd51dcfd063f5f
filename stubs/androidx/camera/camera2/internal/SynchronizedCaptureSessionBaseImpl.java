// Stand-in for CameraX's SynchronizedCaptureSessionBaseImpl (androidx.camera isn't served): a session told when it is finished.
package androidx.camera.camera2.internal;

public class SynchronizedCaptureSessionBaseImpl {
    public boolean finished;

    public void onSessionFinished(SynchronizedCaptureSessionBaseImpl session) {
        finished = true;
    }
}
