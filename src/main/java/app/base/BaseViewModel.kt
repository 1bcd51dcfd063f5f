package app.base

import androidx.lifecycle.ViewModel
import app.loading.LoadableRequest

/**
 * Base of the screens' view models: each load's state is a LoadableRequest (loading flag, value,
 * ApiException), whose launchWithUser/load run the block for the signed-in user.
 */
open class BaseViewModel : ViewModel() {
    /**
     * Each factory returns a new LoadableRequest. Only createEvent and the names built on it pass
     * isLive = true.
     */
    fun <T> createState() = LoadableRequest<T>()
    // The same factory under the names the view models use.
    fun <T> createLiveData() = createState<T>()
    fun <T> createProfileUserSource() = createEvent<T>()
    fun <T> newStateHolder() = createState<T>()
    fun createLoadingState() = createState<Any>()
    /** Events are delivered once each (a live request). */
    fun <T> createEvent() = LoadableRequest<T>(isLive = true)
    fun <T> newEventSource() = createEvent<T>()
}
