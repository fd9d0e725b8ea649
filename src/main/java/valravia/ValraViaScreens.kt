/*
 * Renders a quick-add reflection form from a ValraViaUiState snapshot and sends user actions to
 * the lambdas in ValraViaCallbacks. Apart from the scroll position, it keeps no state of its own,
 * so every change must come back as a new uiState. The top bar's check button and the body both
 * depend on loadingAndActionButtonDisabled: while it is true, the button is disabled and a loading
 * indicator replaces the form. Otherwise the form shows an activity row, one input section chosen
 * by reflectionType, and an outcomes checklist when there are outcomes.
 */
package valravia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import co.quarira.mobilemanagebac.R
import app.ui.components.FileUploadSection
import app.ui.components.HeaderTextEditor
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.HeaderSpacer
import app.ui.components.SettingsListItem
import app.ui.components.TextFieldWithHeader
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import app.ui.components.LoadingIndicator
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import co.quarira.mobilemanagebac.quickadd.addExperience.ui.OutcomeCheckboxList
import co.quarira.mobilemanagebac.quickadd.valraVia.ui.ValraViaCallbacks
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaUiState
import app.deadline.compose.LabeledIconButton
import kotlinx.collections.immutable.toImmutableList
import valraVia.coroutines.ReflectionType

/**
 * Stateless entry point: nothing here changes uiState, so the caller must recompose with new state
 * for edits, uploads or errors to show up.
 */
@Composable
fun ValraViaScreen(
    uiState: ValraViaUiState,
    callbacks: ValraViaCallbacks
) {
    // A null title gives an empty label rather than hiding the bar; the back action goes to
    // onNavigationBackClick and the check icon goes to onAddClick.
    Scaffold(
        topBar = {
            LabeledIconButton(
                text = uiState.title?.resolveComposable().orEmpty(),
                onClick = callbacks.onNavigationBackClick,
                content = {
                    IconButton(
                        onClick = callbacks.onAddClick,
                        enabled = !uiState.loadingAndActionButtonDisabled
                    ) {
                        // The tint comes from the theme's icon colour, and the add string serves
                        // as the accessibility description.
                        Icon(painter = painterResource(R.drawable.vector_check),
                            contentDescription = stringResource(R.string.add),
                            tint = LocalThemeColors.current.iconColor)
                    }
                }
            )
        },
        backgroundColor = LocalThemeColors.current.screenBackground
    ) { innerPadding ->
        val scrollState = rememberScrollState()
        // The scroll state is created here and passed to ValidationError and TextFieldWithHeader,
        // so they share the same scroll position as this Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopStart
        ) {
            // The same flag that disables the check button also hides the form, so the user cannot
            // edit or confirm while loading.
            if (uiState.loadingAndActionButtonDisabled) {
                // The indicator is centred in the Box and sized to match it, filling the padded
                // content area.
                LoadingIndicator(Modifier.align(Alignment.Center), Modifier.matchParentSize())
            } else {
                Column(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        vertical = dimensionResource(R.dimen.general_padding_vertical)
                    ),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The activity row has no chevron or label; a null title resolves to an empty
                    // string, and a tap goes to onSelectActivityClick.
                    SettingsListItem(title = uiState.selectFromActivityTitle?.resolveComposable().orEmpty(),
                        subtitle = uiState.selectedActivityName,
                        showChevron = false, label = null,
                        onClick = callbacks.onSelectActivityClick)

                    // Exactly one input section is shown per reflection type; types with no branch
                    // fall to else and show no input at all.
                    when (uiState.reflectionType) {
                        ReflectionType.JOURNAL -> {
                            // The rich-text details are not edited in place: a tap goes to
                            // onEditDetailsClick, while links inside go to onDetailsLinkClick.
                            HeaderTextEditor(textRte = uiState.detailsRte,
                                headerText = stringResource(R.string.details),
                                host = uiState.rteHost,
                                onUrlClick = callbacks.onDetailsLinkClick,
                                onClick = callbacks.onEditDetailsClick)
                            ValidationError(uiState.error, scrollState)
                        }

                        // WEBSITE and VIDEO share one text field; if urlTitleRes is null, neither
                        // the field nor its error text is shown.
                        ReflectionType.WEBSITE, ReflectionType.VIDEO -> {
                            uiState.urlTitleRes?.let {
                                TextFieldWithHeader(text = uiState.url,
                                    headerText = stringResource(it),
                                    onValueChange = callbacks.onUrlValueChange,
                                    errorText = uiState.error,
                                    scrollState = scrollState
                                )
                            }
                        }

                        ReflectionType.PHOTOS -> {
                            SectionSpacer()
                            // The plural title is chosen from the photo count, so zero, one or
                            // three photos may each pick a different plural form.
                            FileUploadSection(files = uiState.photos.toImmutableList(),
                                onUploadFileClick = callbacks.onUploadPhotoClick,
                                onRemoveFileClick = callbacks.onRemovePhotoClick,
                                title = pluralStringResource(
                                    R.plurals.plurals_photos,
                                    uiState.photos.size
                                ),
                                isRequired = true)
                            ValidationError(uiState.error, scrollState)
                        }

                        ReflectionType.FILE, ReflectionType.SCANNED_COURSEWORK -> {
                            SectionSpacer()
                            // The optional single file becomes a list of zero or one items; a null
                            // file gives an empty list, not a null.
                            FileUploadSection(files = uiState.file?.let { listOf(it) }
                                .orEmpty()
                                .toImmutableList(),
                                onUploadFileClick = callbacks.onUploadFileClick,
                                onRemoveFileClick = callbacks.onRemoveFileClick,
                                title = stringResource(R.string.file),
                                isRequired = true,
                                canUpload = uiState.reflectionType == ReflectionType.FILE)
                            ValidationError(uiState.error, scrollState)
                        }

                        else -> Unit
                    }

                    // The outcomes block, with its required label, is skipped entirely when the
                    // list is empty.
                    if (uiState.outcomes.isNotEmpty()) {
                        SectionSpacer()
                        RequiredFieldLabel(text = stringResource(R.string.outcomes))
                        HeaderSpacer()
                        // Each checkbox change is reported through onOutcomeCheckedChange; the
                        // checked state comes back in uiState.outcomes.
                        OutcomeCheckboxList(outcomes = uiState.outcomes,
                            false,
                            onOutcomeCheckedChange = callbacks.onOutcomeCheckedChange)
                    }
                }
            }
        }
    }
}
