package scanner

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import camera.pipeline.MultiTaskRunnable

/** The camera of a capture screen: [cameraProvider] gets the process's camera provider once CameraX is ready. */
class CameraViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val cameraProvider = MutableLiveData<ProcessCameraProvider>()

    init {
        val future = ProcessCameraProvider.getInstance(application)
        // The listener runs on the main executor once the provider future has completed.
        future.addListener(MultiTaskRunnable(7, this, future), ContextCompat.getMainExecutor(application))
    }
}
