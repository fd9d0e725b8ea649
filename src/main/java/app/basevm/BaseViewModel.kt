package app.basevm

import android.util.Log
import androidx.lifecycle.ScreenLifecycleHooks
import androidx.lifecycle.viewModelScope
import co.quarira.mobilemanagebac.base.SuperViewModel
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

open class BaseViewModel : SuperViewModel(), ScreenLifecycleHooks {

    /**
     * Routes any uncaught failure in scope to postException instead of crashing the app.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            postException(exception)
        }
    }

    /**
     * Shares viewModelScope's job, so its coroutines are cancelled with the view model.
     */
    val scope = CoroutineScope(
        viewModelScope.coroutineContext
                + exceptionHandler
    )

    /**
     * Launches the block in the scope guarded by the exception handler
     */
    fun launchInSafeViewModelScope(block: suspend () -> Unit) = scope.launch {
        block()
    }

    /**
     * The guarded scope under the name view models launch their own work in.
     */
    val baseScope: CoroutineScope
        get() = scope

    /**
     * Launches the block in the guarded scope, so a failure goes to postException.
     */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)


    /**
     * For general error handling
     */
    fun postException(throwable: Throwable) {
        Log.e("CoroutineException", throwable.message ?: "Unknown")
        // Any failure clears the loading indicator so it does not stay on.
        setLoading(false)
        launchInSafeViewModelScope {
            // Emitted from a new coroutine because emit suspends and this method is not
            // suspending.
            exceptions.emit(throwable)
        }
    }

    /**
     * Loading indicator state
     */
    val loading = MutableStateFlow(false)
    val loadingView: StateFlow<Boolean> = loading

    fun setLoading(loadingValue: Boolean) = launchInSafeViewModelScope {
        loading.value = loadingValue
    }

    open fun initialize() {
        // to be implemented
    }

    /** Loads (or reloads) the screen's data; screens that load nothing keep this. */
    open fun loadData() {}


    /**
     * General errors; only timeouts and unknown hosts are exposed
     */
    val exceptions = MutableSharedFlow<Throwable>()
    /**
     * Only timeouts and unknown-host errors reach observers; everything else is just logged.
     */
    val exceptionState = exceptions.filter {
        it is SocketTimeoutException || it is UnknownHostException
    }.shareIn(scope, SharingStarted.Eagerly, 0)

    /**
     * Messages
     */
    val messages = MutableSharedFlow<String>()
    val messagesView: SharedFlow<String> = messages

    /**
     * Same-named showMsg overloads differ only by parameter type: String goes to messages, Int to
     * codes.
     */
    val codes = MutableSharedFlow<Int>()
    val codesView: SharedFlow<Int> = codes
}
