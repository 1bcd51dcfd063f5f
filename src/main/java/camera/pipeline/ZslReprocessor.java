/*
 * Sets up reprocessing for a capture session when the camera reports YUV or private reprocessing.
 * configure replaces any earlier reader, surface and writer, adds a surface for a two-image reader
 * to the session and collects capture results. It also creates an ImageWriter on the session's
 * input surface once the session is configured. The reader's listener appends images that
 * dequeueImage later removes, queueImage sends an image back into the session through the writer,
 * and setClosed(true) makes later configure calls do nothing.
 */
package camera.pipeline;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.camera.camera2.internal.ZslControl;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.AndroidImageReaderProxy;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.compat.ImageWriterCompat;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import app.types.TypeUtils;

public final class ZslReprocessor implements ZslControl {
    public androidx.camera.core.SafeCloseImageReaderProxy imageReader;
    public ImmediateSurface surface;
    public ImageWriter imageWriter;
    /**
     * Images from the reader, oldest first. ImageAvailableListener fills it, and dequeueImage and
     * configure drain it.
     */
    public final LinkedList images = new LinkedList<>();
    /**
     * Total capture results from completed session captures. The list is cleared on each
     * configure.
     */
    public final LinkedList capturedResults = new LinkedList<>();
    /**
     * When true, configure returns at once without touching the builder.
     */
    public boolean closed;
    public boolean yuvReprocessing;
    public boolean privateReprocessing;

    public ZslReprocessor(CameraCharacteristicsCompat characteristics) {
        boolean supported = false;
        closed = false;
        yuvReprocessing = false;
        privateReprocessing = false;
        // Null capabilities leave the flag false. Each of the two scans stops at its first match.
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean hasYuv;
        label_0011:
        {
            if (capabilities != null) {
                for (int capability : capabilities) {
                    // 7: YUV reprocessing capability
                    if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_YUV_REPROCESSING) {
                        hasYuv = true;
                        break label_0011;
                    }
                }
            }
            hasYuv = false;
        }
        yuvReprocessing = hasYuv;
        int[] capabilities1 = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities1 != null) {
            for (int capability : capabilities1) {
                // 4: private reprocessing capability
                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING) {
                    supported = true;
                    break;
                }
            }
        }
        privateReprocessing = supported;
    }

    @Override
    public final void configure(Size size, SessionConfig.Builder builder) {
        if (closed) {
            return;
        }
        // With neither capability, configure leaves the builder and all existing objects
        // unchanged.
        if (!yuvReprocessing && !privateReprocessing) {
            return;
        }
        // Queued images are closed before the reader is replaced, so their buffers are returned.
        LinkedList imageQueue = images;
        while (!imageQueue.isEmpty()) {
            ((androidx.camera.core.ImageProxy) imageQueue.remove()).close();
        }
        capturedResults.clear();
        DeferrableSurface oldSurface = surface;
        if (oldSurface != null) {
            androidx.camera.core.SafeCloseImageReaderProxy oldReader = imageReader;
            if (oldReader != null) {
                // The old reader is safe-closed only after the old surface terminates, on
                // the main thread.
                oldSurface.getTerminationFuture().addListener(new DeferredRunnable(0, oldReader), TypeUtils.mainThreadExecutor());
            }
            // Closing the old surface lets its termination future complete once the surface is no
            // longer in use, which runs the deferred reader close.
            oldSurface.close();
        }
        ImageWriter writer = imageWriter;
        // The old writer was made for the previous session's input surface. onConfigured creates
        // the next one.
        if (writer != null) {
            writer.close();
            imageWriter = null;
        }
        // 35: YUV_420_888, 34: PRIVATE
        int format;
        // YUV is chosen when both capabilities are present.
        if (yuvReprocessing) {
            format = ImageFormat.YUV_420_888;
        } else {
            format = ImageFormat.PRIVATE;
        }
        // The reader holds at most 2 acquired images at a time.
        ImageReader reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), format, 2);
        AndroidImageReaderProxy readerWrapper = new AndroidImageReaderProxy(reader);
        imageReader = new androidx.camera.core.SafeCloseImageReaderProxy(readerWrapper);
        // New images are appended to images on the worker executor.
        imageReader.setOnImageAvailableListener(new ImageAvailableListener(0, this), TypeUtils.workerExecutor());
        Surface surfaceHandle = imageReader.getSurface();
        int width = imageReader.getWidth();
        int height = imageReader.getHeight();
        Size size1 = new Size(width, height);
        ImmediateSurface fixedSurface = new ImmediateSurface(surfaceHandle, size1, format);
        surface = fixedSurface;
        androidx.camera.core.SafeCloseImageReaderProxy imageReader1 = imageReader;
        com.google.common.util.concurrent.ListenableFuture<Void> terminationFuture = fixedSurface.getTerminationFuture();
        // The new reader is safe-closed after this surface terminates.
        terminationFuture.addListener(new DeferredRunnable(0, imageReader1), TypeUtils.mainThreadExecutor());
        ImmediateSurface surface1 = surface;
        // The surface is added both to the session's surfaces and to its capture config, so
        // captures with that config also fill the reader.
        builder.surfaces.add(surface1);
        builder.captureBuilder.surfaces.add(surface1);
        builder.addCaptureCallback(new CameraCaptureCallback() {
            @Override
            public final void onCaptureCompleted(CameraCaptureResult holder) {
                CaptureResult result = holder.getCaptureResult();
                // Null results and results that are not a TotalCaptureResult are ignored.
                if (result != null && result instanceof TotalCaptureResult) {
                    capturedResults.add((TotalCaptureResult) result);
                }
            }
        });
        builder.addStateCallback(new CameraCaptureSession.StateCallback() {
            @Override
            public final void onConfigureFailed(CameraCaptureSession session) {
            }

            @Override
            public final void onConfigured(CameraCaptureSession session) {
                Surface inputSurface = session.getInputSurface();
                // The input surface is null when the session has no input configuration. No writer
                // is then made, and queueImage returns false.
                if (inputSurface != null) {
                    // The writer is created with a maximum of 1 image.
                    imageWriter = ImageWriterCompat.newInstance(inputSurface, 1);
                }
            }
        });
        int inputWidth = imageReader.getWidth();
        int inputHeight = imageReader.getHeight();
        int inputFormat = imageReader.getImageFormat();
        // The input configuration uses the reader's own size and format, so its images can be
        // queued back as input.
        builder.inputConfiguration = new InputConfiguration(inputWidth, inputHeight, inputFormat);
    }

    @Override
    public final boolean queueImage(androidx.camera.core.ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        // Below API 23, or with no writer or no backing Image, nothing is queued and false is
        // returned.
        if (Build.VERSION.SDK_INT >= 23) {
            ImageWriter writer = imageWriter;
            if (writer != null && image != null) {
                ImageWriterCompat.queueInputImage(writer, image);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    @Override
    public final androidx.camera.core.ImageProxy dequeueImage() {
        androidx.camera.core.ImageProxy imageProxy = null;
        try {
            // remove takes the oldest image. An empty queue yields null instead of throwing.
            imageProxy = (androidx.camera.core.ImageProxy) images.remove();
        } catch (NoSuchElementException ignored) {
        }
        return imageProxy;
    }
}
