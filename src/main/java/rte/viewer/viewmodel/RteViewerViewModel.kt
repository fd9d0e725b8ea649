package rte.viewer.viewmodel

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import network.NetworkClient

class RteViewerViewModel(contenxt: Context) : ViewModel() {

    var host: String = ""
    var lastContent: String = ""
    var contentLoaded = false
    var canExpand: Boolean = true
    var heightMeasured = false
    var isDetails = false

    private val context = contenxt

    val networkClient = NetworkClient()

    internal val isLoading = MutableStateFlow(false)
    val isLoadingState = isLoading

    internal val isExpanded = MutableStateFlow(false)
    val isExpandedState = isExpanded

    val heightPx = MutableStateFlow(buttonHeightPx)
    val heightPxState = heightPx

    /**
     * Replay of one with DROP_OLDEST hands late collectors the latest HTML and never suspends
     * emit.
     */
    internal val contentFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val contentFlowRef: MutableSharedFlow<String> = contentFlow

    internal val buttonText = MutableStateFlow("")
    val buttonTextState = buttonText

    internal val isBusy = MutableStateFlow(false)
    val busyState = isBusy

    suspend fun setCollapsedMode(collapsed: Boolean) {
        // isDetails wins over the collapse state: the button then always reads "details".
        val textResId = if (isDetails) {
            R.string.details
        } else if (collapsed) {
            R.string.show_more
        } else {
            R.string.show_less
        }
        val newText = context.getString(textResId)
        buttonText.value = newText
        // Stores the collapsed flag, so isExpanded is true while collapsed.
        isExpanded.value = collapsed
        heightPx.value = if (collapsed) {
            collapsedHeightPx
        } else {
            // WRAP_CONTENT is a negative sentinel, so heightPx is not always a pixel count.
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {
        @JvmField
        val collapsedHeightPx = (Resources.getSystem().displayMetrics.density * 110).toInt()

        @JvmField
        val buttonHeightPx = (Resources.getSystem().displayMetrics.density * 24).toInt()
    }
}
