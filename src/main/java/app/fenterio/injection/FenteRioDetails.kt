/*
 * Builds the lesson experience details screen inside the app theme: a scaffold with a back-enabled
 * top bar and an optional more action, whose body comes from LessonDetailsContentLambda built from
 * the same callbacks and state. The sections composable lays out a scrollable column with a clock
 * row for title, date, labels and category, followed by optional teacher notes and description
 * blocks. Clicks are forwarded to the callbacks object and not handled here.
 */
package app.fenterio.injection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.DateTimeDisplay
import app.ui.components.HeaderTextEditor
import app.ui.components.LabelledItemRow
import app.ui.components.SectionSpacer
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import app.ui.theme2.AppTheme
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsCallbacks
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import torretia.FenteRioDetailsUiState

@Composable
fun FenteRioDetailsScreen(
    uiState: FenteRioDetailsUiState,
    callbacks: FenteRioDetailsCallbacks,
) {
    AppTheme {
        val api = LocalThemeColors.current

        Scaffold(
            topBar = {
                AppTopAppBarWithSearchState(
                    title = stringResource(R.string.lesson_experience_details),
                    showBack = true,
                    onBackClick = callbacks.onNavigationButtonClick,
                    actions =
                        if (uiState.moreActionEnabled) persistentListOf<@Composable () -> Unit>(
                            {
                                IconButton(
                                    onClick = view@{
                                        callbacks.onMoreActionClick.invoke()
                                    },
                                    content = view@{
                                        ComposableSingletons.moreIconLambda.invoke()
                                    }
                                )
                            }
                        )
                        else persistentListOf()
                )
            },
            backgroundColor = api.screenBackground
        ) { innerPadding ->
            LessonDetailsContentLambda(
                callbacks = callbacks,
                state = uiState
            )(innerPadding)
        }
    }
}

@Composable
fun LessonDetailsSections(
    lessonTitle: String,
    dateToTime: DateTimeToDisplayHolder?,
    labels: ImmutableList<LabelItemEntity>,
    category: String,
    notes: String?,
    description: String?,
    htmlValue: String?,
    callbacks: FenteRioDetailsCallbacks,
) {
    // Scroll state is remembered so the scroll position survives recomposition.
    val state = rememberScrollState()

    Column(
        Modifier.fillMaxSize().padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)).verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionSpacer()

        ClockLabelRow(lessonTitle, dateToTime, labels, category)

        // Each text block appears only when its text is non-null, and an empty string still
        // renders a block; both pass htmlValue as host, using an empty string when it is null.
        if (notes != null) {
            HeaderTextEditor(notes, headerText = stringResource(R.string.teacher_notes), host = htmlValue.orEmpty(), onUrlClick = callbacks.onUrlClick)
        }

        if (description != null) {
            HeaderTextEditor(description, stringResource(R.string.description_and_guidance), htmlValue.orEmpty(), onUrlClick = callbacks.onUrlClick)
        }

        SectionSpacer()
    }
}

/**
 * Shows the lesson name, category and labels beside a clock icon; the date sits in the start slot
 * only when a holder is given, and the end slot and item click do nothing.
 */
@Composable
fun ClockLabelRow(
    fenteRioName: String,
    dateToTimeToDisplayHolder: DateTimeToDisplayHolder?,
    labels: ImmutableList<LabelItemEntity>,
    category: String,
) {
    LabelledItemRow(
        onItemClick = {},
        title = fenteRioName,
        icon = painterResource(R.drawable.vector_clock_line),
        labelItems = labels,
        startContent = view@{
            if (dateToTimeToDisplayHolder != null) {
                DateTimeDisplay(dateTimeHolder = dateToTimeToDisplayHolder)
            }
        },
        endContent = ComposableSingletons.emptyContentLambda,
        item = Unit,
        subtitle = category
    )
}
