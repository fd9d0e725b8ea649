/*
 * Holds the state of a rich-text viewer that shows HTML in a web page and folds tall content
 * behind a show-more button. loadContent runs DataUpdateStateCollector and then
 * ContentTemplateCollector, which emits the merged page. The viewer measures the page and calls
 * onWebViewHeightMeasured, where WebViewHeightUpdater picks collapsed or expanded mode.
 * toggleShowMore flips that mode through ShowMoreToggler. Each step runs in viewModelScope and
 * writes the state flows that the aliases below expose.
 */
package rte.viewer.viewmodel

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.NetworkClient

class RteViewerViewModel(contenxt: Context) : ViewModel() {

    var host: String = ""
    var lastContent: String = ""
    /**
     * When true, a measured height always leaves the content expanded and the button hidden.
     */
    var contentLoaded = false
    /**
     * Only decides whether the button is shown on the first measure; collapsing still happens when
     * it is false.
     */
    var canExpand: Boolean = true
    var heightMeasured = false
    /**
     * When true, the button shows the details text in either mode.
     */
    var isDetails = false

    private val context = contenxt

    val networkClient = NetworkClient()

    internal val isLoading = MutableStateFlow(false)
    /**
     * The public names point at the same mutable flows, not read-only views, so holders of them
     * can write them too.
     */
    val isLoadingState = isLoading

    internal val isExpanded = MutableStateFlow(false)
    val isExpandedState = isExpanded

    val heightPx = MutableStateFlow(buttonHeightPx)
    val heightPxState = heightPx

    /**
     * With a replay of one, a viewer that starts collecting late still gets the last page, and a
     * new emit drops an unread one instead of suspending.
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

    /** What the viewer shows, under the names it reads them by. */
    val loadingVisible = busyState
    val webViewHeight = heightPxState
    val html = contentFlowRef
    val showMoreText = buttonTextState
    val showMoreVisible = isLoadingState

    /** Asks the viewer to measure its content again. */
    val recalculateHeight = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Shows [rteHtml] in the viewer's page; the height is measured once it loaded. */
    fun loadContent(rteHtml: String) {
        viewModelScope.launch {
            DataUpdateStateCollector(this@RteViewerViewModel)()
            ContentTemplateCollector(rteHtml, this@RteViewerViewModel)(CONTENT_TEMPLATE)
        }
    }

    /** Collapses content taller than the collapsed height, behind the show-more button. */
    fun onWebViewHeightMeasured(heightPx: Int) {
        viewModelScope.launch {
            // Example: at density 2 the collapsed height is 220 px, so a measured 300 collapses
            // and a measured 200 does not.
            WebViewHeightUpdater(this@RteViewerViewModel, heightPx > collapsedHeightPx)()
        }
    }

    fun toggleShowMore() {
        viewModelScope.launch { ShowMoreToggler(this@RteViewerViewModel)() }
    }

    /**
     * isExpanded receives the collapsed flag, so true here means collapsed; ShowMoreToggler reads
     * it back in that sense.
     */
    suspend fun setCollapsedMode(collapsed: Boolean) {
        val textResId = if (isDetails) {
            R.string.details
        } else if (collapsed) {
            R.string.show_more
        } else {
            R.string.show_less
        }
        val newText = context.getString(textResId)
        buttonText.value = newText
        isExpanded.value = collapsed
        heightPx.value = if (collapsed) {
            collapsedHeightPx
        } else {
            // WRAP_CONTENT is the layout flag -2, so in expanded mode heightPx holds a flag rather
            // than a size.
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {
        /** The page the content is put in, at its `<content/>` tag. */
        private const val CONTENT_TEMPLATE =
            "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
                "<body><div class=\"mobile-rte\"><div class=\"redactor-styles\"><content/></div></div></body></html>"

        @JvmField
        val collapsedHeightPx = (Resources.getSystem().displayMetrics.density * 110).toInt()

        @JvmField
        val buttonHeightPx = (Resources.getSystem().displayMetrics.density * 24).toInt()
    }
}
