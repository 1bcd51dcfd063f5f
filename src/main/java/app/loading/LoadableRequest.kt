package app.loading

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.repository.UserSession
import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.repository.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Wraps one suspend load and exposes its loading flag, result and API error as separate
 * lifecycle-aware streams.
 */
class LoadableRequest<T>(isLive: Boolean = false) {
    private val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val errorEvent: SingleLiveEvent<ApiException> = SingleLiveEvent()

    // A live request delivers each result once; otherwise the last result is kept
    val data: MutableLiveData<T> = if (isLive) SingleLiveEvent() else MutableLiveData()

    fun getValue(): T? = data.value

    fun loadInScope(scope: CoroutineScope, block: suspend () -> T) {
        scope.launch {
            loadingEvent.value = true
            // runCatching also catches CancellationException, so a cancelled scope still reaches
            // the loading-off step below.
            val result = runCatching { block() }
            // Cleared before the result is published, so onLoaded always fires before onSuccess or
            // onError.
            loadingEvent.value = false
            result.onSuccess {
                data.value = it
            }.onFailure {
                // Non-API failures become an ApiException from their message; a null or blank
                // message gives one without a message, which the screens show as an unknown error.
                val apiException = when (it) {
                    is ApiException -> it
                    else -> ApiException(it.message?.takeIf { msg -> msg.isNotBlank() }, null)
                }
                errorEvent.value = apiException
            }
        }
    }

    /** Loads for the signed-in user (from the session); the block also gets a scope for parallel work. */
    fun launchWithUser(scope: CoroutineScope, block: suspend (UserInfo, CoroutineScope) -> T) = loadInScope(scope) {
        val user = GlobalContext.get().get<UserSession>().userInfo ?: throw ApiException("Not signed in")
        coroutineScope { block(user, this) }
    }

    fun load(scope: CoroutineScope, block: suspend (UserInfo) -> T) = launchWithUser(scope) { user, _ -> block(user) }
    fun launch(scope: CoroutineScope, block: suspend (UserInfo) -> T) = load(scope, block)
    fun execute(scope: CoroutineScope, block: suspend (UserInfo) -> T) = load(scope, block)

    /** The same, with the error callback under the name some screens give it. */
    @JvmName("observeWithErrorBehavior")
    fun observe(
        viewLifecycleOwner: LifecycleOwner, onSuccess: ((T) -> Unit)?, onLoading: (() -> Unit)?, onLoaded: (() -> Unit)?,
        errorBehavior: (ApiException) -> Unit,
    ) = observe(viewLifecycleOwner, onSuccess, onLoading, onLoaded, onError = errorBehavior)

    fun observe(
        viewLifecycleOwner: LifecycleOwner,
        onSuccess: ((T) -> Unit)? = null,
        onLoading: (() -> Unit)? = null,
        onLoaded: (() -> Unit)? = null,
        onError: ((ApiException) -> Unit)? = null,
    ) {
        // Loading and error streams are single-delivery events, so each is seen by one observer at
        // most.
        if (onLoading != null || onLoaded != null) {
            loadingEvent.observe(viewLifecycleOwner) { isLoading ->
                when {
                    // false means loading finished, whether it succeeded or failed.
                    isLoading -> onLoading?.invoke()
                    else -> onLoaded?.invoke()
                }
            }
        }

        if (onSuccess != null) {
            data.observe(viewLifecycleOwner) {
                onSuccess(it)
            }
        }

        if (onError != null) {
            errorEvent.observe(viewLifecycleOwner) {
                onError(it)
            }
        }
    }
}
