package camera.pipeline;

public final class SessionOpenCallback implements futures.ResultCallback {

    public final ProcessingSession owner;
    public SessionOpenCallback(ProcessingSession session) {
        this.owner=session;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    /**
     * A failed open logs the error and closes the owning session. A successful open needs no
     * action.
     */
    @Override
    public final void onFailure(Throwable error) {
        logging.CameraLog.error("ProcessingCaptureSession", "open session failed ", error);
        owner.close();
    }
}
