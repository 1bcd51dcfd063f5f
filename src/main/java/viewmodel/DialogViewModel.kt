package viewmodel

import androidx.lifecycle.ViewModel

/** State of a message dialog: what runs when it is dismissed. */
open class DialogViewModel : ViewModel() {
    /**
     * Null means dismissing runs nothing. Held in a ViewModel, so it outlives a configuration
     * change.
     */
    @JvmField var onDismiss: (() -> Unit)? = null
}
