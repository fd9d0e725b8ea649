/*
 * Builds a Compose form for entering a stream resource. The form shows title and description
 * fields, then a block chosen by resource type, then an optional add-to-unit-stream toggle. Field
 * values, flags and error texts all come in as parameters, and every edit or click is passed on
 * through VelriRaResourceCallbacks, so no field content is held here. VelriRaResourceForm owns the
 * scroll state and a scroll-enabled flag. It hands a setter for that flag down through
 * ResourceTypeContent to FlashcardsSection, whose web view turns scrolling off while it is
 * touched. UiStateContent puts this screen inside the app theme and a Scaffold.
 */
package app.velrira

import android.view.MotionEvent
import android.webkit.WebView
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.stream.editor.VelriRaResourceUiState
import app.ui.components.Card
import app.ui.components.FileUploadSection
import app.ui.components.HeaderTextEditor
import app.ui.components.LabelSpacer
import app.ui.components.LoadingIndicator
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.TextFieldWithHeader
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import app.renvotec.repository.StreamResourceType
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks
import kotlinx.collections.immutable.ImmutableList
import unnamed.InfoCard

/**
 * Every callback is an empty lambda, so any event routed through this instance does nothing.
 */
private val defaultCallbacks: VelriRaResourceCallbacks = VelriRaResourceCallbacks(
    onNavigationButtonClick = {},
    onTitleTextChange = {},
    onDescriptionTextChange = {},
    onUrlTextChange = {},
    onUploadFileClick = {},
    onRemoveFileClick = {},
    onLinkClick = {},
    onEditBodyClick = {},
    onAddToUnitStreamChange = {},
    onDoneClick = {},
    onUrlClick = {},
    onWebViewInit = {},
)

/**
 * Shows one checkable info card under an additional-options label. The checked state comes only
 * from enabled, and a toggle is only reported through onAddToUnitStreamChange, so the card shows a
 * new state only once the caller passes a new enabled value back in.
 */
@Composable
fun AddToUnitStreamSection(enabled: Boolean, callbacks: VelriRaResourceCallbacks) {
    SectionSpacer()

    RequiredFieldLabel(
        text = stringResource(R.string.additional_options),
    )
    LabelSpacer()

    Card(
        content = {
            val apiProvider = LocalThemeColors.current

            Column {
                InfoCard(
                    icon = painterResource(R.drawable.vector_stream),
                    color = apiProvider.primary,
                    iconSize = 16.dp,
                    title = stringResource(R.string.add_to_unit_stream),
                    description = stringResource(R.string.add_to_unit_stream_description),
                    checked = enabled,
                    onStateChange = callbacks.onAddToUnitStreamChange,
                )
            }
        },
    )
}

/**
 * Wraps the screen in AppTheme and a Scaffold. The focus manager and theme colours are read inside
 * AppTheme's content, so they come from what that wrapper provides.
 */
@Suppress("ViewModelForwarding")
@Composable
fun UiStateContent(uiState: VelriRaResourceUiState, callbacks: VelriRaResourceCallbacks) {
    AppTheme {
        val focusManager = LocalFocusManager.current
        val apiProvider = LocalThemeColors.current

        // ScreenContent and ContentLayout each return a composable lambda that is called at once;
        // the content lambda is given the Scaffold's inner padding values as it.
        Scaffold(
            topBar = { ScreenContent(viewState = uiState, callbacks = callbacks, state = focusManager)() },
            backgroundColor = apiProvider.background,
            content = { ContentLayout(viewState = uiState, callbacks = callbacks)(it) },
        )
    }
}

/**
 * Hosts a native WebView in a card with a fixed height of 500dp, with an optional loading overlay
 * and a validation message below it. Touches on the web view switch the parent's vertical
 * scrolling off and back on through webViewScrollControl, which VelriRaResourceForm connects to
 * its scroll-enabled flag.
 */
@Composable
fun FlashcardsSection(
    flashcardsUrl: String,
    flashcardsStatusBadge: Boolean,
    flashcardsError: String,
    scrollState: ScrollState,
    webViewScrollControl: (Boolean) -> Unit,
    callbacks: VelriRaResourceCallbacks,
) {
    SectionSpacer()
    // The flashcards label is always marked required, whatever flashcardsStatusBadge is.
    RequiredFieldLabel(
        text = stringResource(R.string.flashcards),
        isRequired = true,
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
    )
    LabelSpacer()
    Card(
        content = {
            Box(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(500.dp),
            ) {
                // The web view cannot be created in previews
                if (!LocalInspectionMode.current) {
                    // The factory runs once per created view, so the touch listener and
                    // onWebViewInit are set up only once. The update block then calls loadUrl with
                    // flashcardsUrl after the view is created, and again whenever Compose reruns
                    // it with a new URL.
                    AndroidView(
                        factory = { context ->
                            WebView(context).apply {
                                // Pause the parent scrolling while the web view is being touched
                                setOnTouchListener { _, event ->
                                    when (event.action) {
                                        // Turning off the outer verticalScroll on ACTION_DOWN
                                        // keeps a vertical drag inside the page from being taken
                                        // over by the form column.
                                        MotionEvent.ACTION_DOWN -> webViewScrollControl(false)
                                        // CANCEL is handled together with UP so scrolling is
                                        // turned back on even when the gesture ends without a
                                        // lift; otherwise the form could stay unable to scroll.
                                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> webViewScrollControl(true)
                                    }
                                    // Returning false leaves the event unconsumed, so the WebView
                                    // still gets it and scrolls or handles clicks itself.
                                    false
                                }
                                // The new WebView is given to the callback before AndroidView
                                // receives it, so the caller can configure it before update makes
                                // the first loadUrl call.
                                callbacks.onWebViewInit(this)
                            }
                        },
                        modifier = androidx.compose.ui.Modifier
                            .wrapContentHeight(Alignment.Top)
                            .align(Alignment.TopCenter)
                            .fillMaxWidth(),
                        update = { webView -> webView.loadUrl(flashcardsUrl) },
                    )
                }
                // The indicator is declared after the web view in the Box, so while
                // flashcardsStatusBadge is true it covers the whole card on top of the page.
                if (flashcardsStatusBadge) {
                    LoadingIndicator(modifier = androidx.compose.ui.Modifier.fillMaxSize())
                }
            }
        },
    )
    // The message is placed outside the card, so it appears below the 500dp box rather than over
    // the page.
    ValidationError(
        text = flashcardsError,
        offset = scrollState,
    )
}

/**
 * Picks the one input block that matches type. Each branch takes its values and errors from the
 * parameters and sends edits to callbacks; webViewScrollControl is used only by the OSC_STUDY
 * branch.
 */
@Composable
fun ResourceTypeContent(
    type: StreamResourceType,
    url: String,
    body: String,
    bodyHintResText: String,
    files: ImmutableList<FileAsset>,
    flashcardsUrl: String,
    flashcardsStatusBadge: Boolean,
    bodyError: String,
    urlError: String,
    flashcardsError: String,
    scrollState: ScrollState,
    webViewScrollControl: (Boolean) -> Unit,
    callbacks: VelriRaResourceCallbacks,
) {
    @Suppress("kotlin:S6611")
    when (type) {
        // WEBSITE and VIDEO share one URL field, with urlError shown beneath it.
        StreamResourceType.WEBSITE, StreamResourceType.VIDEO -> {
            TextFieldWithHeader(
                text = url,
                headerText = stringResource(R.string.url),
                onValueChange = callbacks.onUrlTextChange,
                errorText = urlError,
                scrollState = scrollState,
                placeholder = stringResource(R.string.https_hint),
                required = true,
            )
        }
        // FILES and PHOTOS use the same upload section; only PHOTOS passes its own title.
        StreamResourceType.FILES -> {
            SectionSpacer()
            FileUploadSection(
                files = files,
                onUploadFileClick = callbacks.onUploadFileClick,
                onRemoveFileClick = callbacks.onRemoveFileClick,
                isRequired = true,
            )
        }
        // pluralStringResource picks the title form from files.size, so the count changes the
        // wording; in English, for example, 1 photo and 3 photos use different forms.
        StreamResourceType.PHOTOS -> {
            SectionSpacer()
            FileUploadSection(
                files = files,
                onUploadFileClick = callbacks.onUploadFileClick,
                onRemoveFileClick = callbacks.onRemoveFileClick,
                title = pluralStringResource(R.plurals.plurals_photos, files.size),
                isRequired = true,
            )
        }
        // The body is not edited inline. Taps go to onEditBodyClick and link taps go to
        // onLinkClick, and bodyHintResText is passed as host.
        StreamResourceType.NOTES -> {
            HeaderTextEditor(
                textRte = body,
                headerText = stringResource(R.string.body),
                host = bodyHintResText,
                onUrlClick = callbacks.onLinkClick,
                onClick = callbacks.onEditBodyClick,
                error = bodyError,
                scrollState = scrollState,
            )
        }
        // Only this branch uses the flashcards values and the scroll-control setter.
        StreamResourceType.OSC_STUDY -> {
            FlashcardsSection(
                flashcardsUrl = flashcardsUrl,
                flashcardsStatusBadge = flashcardsStatusBadge,
                flashcardsError = flashcardsError,
                scrollState = scrollState,
                webViewScrollControl = webViewScrollControl,
                callbacks = callbacks,
            )
        }
        // Other resource types have no extra content
        else -> {}
    }
}

/**
 * Lays out the whole form in one vertically scrolling column. It creates the shared scroll state
 * and the scroll-enabled flag, and passes every value, error and callback straight down to the
 * field composables.
 */
@Composable
fun VelriRaResourceForm(
    type: StreamResourceType,
    title: String,
    titleEditable: Boolean,
    description: String,
    url: String,
    body: String,
    bodyHintResText: String,
    files: ImmutableList<FileAsset>,
    flashcardsUrl: String,
    flashcardsStatusBadge: Boolean,
    titleError: String,
    descriptionError: String,
    bodyError: String,
    urlError: String,
    flashcardsError: String,
    addToUnitEnabled: Boolean,
    showAddToUnit: Boolean,
    callbacks: VelriRaResourceCallbacks,
) {
    // One scroll state is shared by the column and by every field that takes scrollState, so they
    // all refer to the same scroll position.
    val scrollState = rememberScrollState()
    // The flag is kept with remember so it survives recomposition. When it is true the column can
    // scroll; FlashcardsSection sets it to false while a touch on the web view lasts.
    val webViewScrollControl = remember { mutableStateOf(true) }
    // Horizontal padding is applied before verticalScroll, so the padding stays fixed while the
    // content scrolls. The enabled argument reads the flag, so a change to the flag recomposes
    // this modifier with scrolling on or off.
    val containerModifier = androidx.compose.ui.Modifier
        .fillMaxSize()
        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
        .verticalScroll(scrollState, enabled = webViewScrollControl.value)

    Column(
        modifier = containerModifier,
        content = {
            TextFieldWithHeader(
                text = title,
                headerText = stringResource(R.string.title),
                onValueChange = callbacks.onTitleTextChange,
                errorText = titleError,
                scrollState = scrollState,
                required = titleEditable,
            )
            TextFieldWithHeader(
                text = description,
                headerText = stringResource(R.string.description),
                onValueChange = callbacks.onDescriptionTextChange,
                errorText = descriptionError,
                scrollState = scrollState,
                required = false,
            )
            ResourceTypeContent(
                type = type,
                url = url,
                body = body,
                bodyHintResText = bodyHintResText,
                files = files,
                flashcardsUrl = flashcardsUrl,
                flashcardsStatusBadge = flashcardsStatusBadge,
                bodyError = bodyError,
                urlError = urlError,
                flashcardsError = flashcardsError,
                scrollState = scrollState,
                webViewScrollControl = { webViewScrollControl.value = it },
                callbacks = callbacks,
            )
            if (showAddToUnit) {
                // This section appears only when showAddToUnit is true, and addToUnitEnabled then
                // decides whether its card is checked.
                AddToUnitStreamSection(
                    enabled = addToUnitEnabled,
                    callbacks = callbacks,
                )
            }
            SectionSpacer()
        },
    )
}
