/*
 * Renders the screen for adding a resource: a Scaffold whose top bar has a back action and a
 * confirm icon button, and a scrollable body that shows either a loading indicator or the form.
 * Every value comes from AddResourcesUiState and every user action goes to a matching lambda in
 * AddResourcesCallbacks, so these composables keep no form data of their own, only scroll and
 * interaction state. The middle of the form depends on the resource type: websites and videos get
 * URL lists, while photos, files and scanned coursework get upload sections. One flag,
 * loadingAndActionButtonDisabled, both hides the form and disables the confirm button.
 */
package addresources.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addResources.ui.AddResourcesCallbacks
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.AddResourcesUiState
import co.quarira.mobilemanagebac.quickadd.addResources.viewModel.ResourceUrl
import app.ui.components.Card
import app.ui.components.DateField
import app.ui.components.FileUploadSection
import app.ui.components.ItemSpacer
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.TextFieldWithHeader
import app.ui.components.TitleBlock
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import app.quickadd.resources.ResourceType
import zoom.SessionBoundary
import app.ui.components.LoadingIndicator
import app.deadline.compose.TemplateTextField
import app.deadline.compose.ToolbarFaria
import kotlinx.collections.immutable.toImmutableList

/**
 * Reads everything from uiState and passes each event straight to callbacks, so the screen changes
 * only when the caller sends a new uiState.
 */
@Composable
internal fun AddResourcesContent(
    uiState: AddResourcesUiState,
    callbacks: AddResourcesCallbacks
) {

    // The theme colours come from the LocalThemeColors composition local, and the same palette is
    // also used for the guidance banner.
    val colors = LocalThemeColors.current
    val backgroundColor = colors.background

    Scaffold(
        backgroundColor = backgroundColor,
        topBar = {
            ToolbarFaria(
                title = stringResource(uiState.type.titleRes),
                onBackClick = callbacks.onNavigationClick
            ) {
                // The enabled flag is the negation of the loading flag, so the confirm button
                // cannot be tapped while the body shows the loading indicator.
                ToolbarAction(
                    enabled = !uiState.loadingAndActionButtonDisabled,
                    onClick = callbacks.onAddClick
                )
            }
        },
    ) {
        // A single ScrollState is remembered here and handed to the text fields, URL lists and
        // validation errors, so all of them share the scroll of this Box.
        val scrollState = rememberScrollState()
        // padding(it) applies the Scaffold's inner padding so the body starts below the top bar.
        Box(
            Modifier
                .fillMaxSize()
                .padding(it)
                .verticalScroll(scrollState)
        ) {
            if (uiState.loadingAndActionButtonDisabled) {
                // The two modifiers centre the indicator and size it to the Box.
                LoadingIndicator(Modifier.align(Alignment.Center), Modifier.matchParentSize())
            } else {
                Column(
                    Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    )
                ) {
                    // The guidance banner appears only when guidanceType is non-null, and tapping
                    // anywhere on it calls onGuidanceClick.
                    uiState.guidanceType?.let {
                        SectionSpacer()
                        TitleBlock(
                            modifier = Modifier.clickable { callbacks.onGuidanceClick() },
                            borderColor = colors.bannerContent,
                            backgroundColor = colors.bannerBackground,
                            title = it.titleWithGuidance(),
                            subTitle = stringResource(R.string.click_for_guidance)
                        )
                    }

                    // The description field below passes required = false, while this title field
                    // leaves that parameter at its default.
                    TextFieldWithHeader(
                        text = uiState.title,
                        headerText = stringResource(R.string.title),
                        onValueChange = callbacks.onTitleChange,
                        scrollState = scrollState
                    )

                    TextFieldWithHeader(
                        text = uiState.description,
                        headerText = stringResource(R.string.description),
                        onValueChange = callbacks.onDescriptionChange,
                        scrollState = scrollState,
                        required = false
                    )

                    SectionSpacer()

                    // Each resource type picks its own input section, and any type not listed here
                    // renders nothing in this spot.
                    when (uiState.type) {
                        ResourceType.WEBSITES -> {
                            // The arguments are positional and follow UrlList's order: label
                            // resource, entries, edit callback, delete callback, button label, add
                            // callback.
                            UrlList(
                                R.string.website_url,
                                uiState.websites,
                                callbacks.onWebsiteUrlChange,
                                callbacks.onRemoveWebsiteClick,
                                stringResource(R.string.add_another_website),
                                callbacks.onAddAnotherWebsiteClick,
                                scrollState = scrollState
                            )
                        }

                        ResourceType.VIDEOS -> {
                            UrlList(
                                R.string.video_url,
                                uiState.videos,
                                callbacks.onVideoUrlChange,
                                callbacks.onRemoveVideoClick,
                                stringResource(R.string.add_another_video),
                                callbacks.onAddAnotherVideoClick,
                                scrollState = scrollState
                            )
                        }

                        ResourceType.PHOTOS -> {
                            // The title is a plural chosen by photos.size, so the wording follows
                            // the count, for example one photo against three.
                            FileUploadSection(
                                files = uiState.photos.toImmutableList(),
                                onUploadFileClick = callbacks.onUploadPhotoClick,
                                onRemoveFileClick = callbacks.onRemovePhotoClick,
                                title = pluralStringResource(R.plurals.plurals_photos, uiState.photos.size),
                                canUpload = true
                            )
                            // An empty error string means no error, so ValidationError is drawn
                            // only for a non-empty message.
                            if (uiState.photosError.isNotEmpty()) {
                                ValidationError(uiState.photosError, scrollState)
                            }
                        }

                        // Both types share the files list and callbacks, and unlike photos no
                        // title is passed to the upload section.
                        ResourceType.FILES, ResourceType.SCANNED_COURSEWORK -> {
                            // The extra upload options are only offered for plain files
                            val isFiles = uiState.type == ResourceType.FILES
                            FileUploadSection(
                                files = uiState.files.toImmutableList(),
                                onUploadFileClick = callbacks.onUploadFileClick,
                                onRemoveFileClick = callbacks.onRemoveFileClick,
                                canUpload = true
                            )
                            if (uiState.filesError.isNotEmpty()) {
                                ValidationError(uiState.filesError, scrollState)
                            }
                        }

                        else -> Unit
                    }

                    SectionSpacer()

                    RequiredFieldLabel(
                        text = stringResource(R.string.date),
                        isRequired = true
                    )

                    ItemSpacer()

                    Card {
                        // The DateField callback ignores its second argument and always reports
                        // SessionBoundary.START together with the picked dateTime.
                        DateField(
                            title = stringResource(R.string.date_added),
                            dateTime = uiState.dateAdded
                        ) { dateTime, _ -> callbacks.onDateAddedDateClick(dateTime, SessionBoundary.START) }
                    }

                    SectionSpacer()
                }
            }
        }
    }
}

/**
 * Draws one editable card per ResourceUrl with an optional delete icon and error text, followed by
 * a button that asks the caller to add another entry. The list itself is never changed here.
 */
@Composable
internal fun UrlList(
    titleRes: Int,
    urls: List<ResourceUrl>,
    onUrlChanged: (ResourceUrl, String) -> Unit,
    onDelete: (ResourceUrl) -> Unit,
    addButtonLabel: String,
    onAddClick: () -> Unit,
    scrollState: ScrollState
) {
    // One remembered interaction source is shared by every row's delete box.
    val interactionSource = remember { MutableInteractionSource() }

    RequiredFieldLabel(text = stringResource(titleRes), isRequired = true)

    // Each row's lambdas capture their own ResourceUrl, so the callbacks get both the entry and
    // the new text without any index lookup.
    urls.forEach {
        ItemSpacer()
        Card {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TemplateTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                    text = it.value,
                    onValueChange = { newValue -> onUrlChanged(it, newValue) },
                    singleLine = true,
                    placeholder = "https://"
                )
                // The trash icon appears only when there is more than one entry, so with a single
                // URL there is no way to delete it from this list.
                if (urls.size > 1) {
                    Box(
                        Modifier
                            .size(40.dp)
                            .clickable(interactionSource = interactionSource, indication = null) { onDelete(it) }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.vector_trash),
                            contentDescription = stringResource(R.string.delete),
                            modifier = Modifier.align(Alignment.Center),
                            tint = LocalThemeColors.current.iconTint
                        )
                    }
                }
            }
        }
        // errorRes is a string resource id, and a non-null value shows the message under that
        // row's card.
        it.errorRes?.let {
            ValidationError(stringResource(it), scrollState)
        }
    }

    ItemSpacer()

    val colors = LocalThemeColors.current
    // The button background and its colours both use the theme background, with a one-dp border in
    // the theme border colour.
    OutlinedButton(
        onClick = { onAddClick() },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 36.dp)
            .background(colors.background),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_view_radius)),
        border = BorderStroke(1.dp, SolidColor(colors.border)),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colors.background)
    ) { Text(addButtonLabel) }
}

/**
 * The content comes from AddResourcesComposables.CheckIconContent, and enabled follows the loading
 * flag passed in by AddResourcesContent.
 */
@Composable
private fun ToolbarAction(
    enabled: Boolean,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        enabled = enabled,
        content = AddResourcesComposables.CheckIconContent
    )
}
