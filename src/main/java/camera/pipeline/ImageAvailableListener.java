/*
 * Handles a new image on an ImageReaderProxy in one of two ways, chosen by kind. Kind 0 appends
 * the latest image to a ZslReprocessor's images list, which dequeueImage later drains. Any other
 * kind hands the latest image once to a future's completer. Both paths use acquireLatestImage, so
 * older images still pending in the reader are dropped.
 */
package camera.pipeline;

public final class ImageAvailableListener implements androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onImageAvailable(androidx.camera.core.impl.ImageReaderProxy reader) {
        switch (kind) {
            case 0:
                {
                    ZslReprocessor zsl = (ZslReprocessor) this.target;
                    androidx.camera.core.ImageProxy image = reader.acquireLatestImage();
                    // A null image means none was ready, and nothing is queued.
                    if (image != null) {
                        zsl.images.add(image);
                    }
                    return;
                }
            default:
                {
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer callback = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.target;
                    try {
                        androidx.camera.core.ImageProxy image = reader.acquireLatestImage();
                        if (image != null) {
                            // set returns false when the future is already done or cancelled. The
                            // image is then closed here so its buffer goes back to the reader.
                            if (!callback.set(image)) {
                                image.close();
                            }
                        } else {
                            // Getting no image fails the future rather than leaving it pending.
                            callback.setException(new IllegalStateException("Unable to acquire image"));
                        }
                    } catch (IllegalStateException e) {
                        callback.setException(e);
                    }
                    return;
                }
        }
    }

    public ImageAvailableListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
