/*
 * Draws a parent's overview of one class with Jetpack Compose, reading every value from an
 * OverviewParentUiState and sending every user action out through OverviewParentCallBacks, with no
 * screen state of its own. OverviewParentContent is the entry point: it applies FariaTheme, puts a
 * top bar in a Scaffold and hands the body to ActionButton, which fills a lazy column through
 * OverviewLazyListBuilder. OverviewHeader draws a card with a cover image, the class icon, the
 * class name, the subject and an optional term average. SectionTitle draws a heading row, and
 * Divider draws a full-area loading spinner.
 */
package app.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.overview.parent.ui.OverviewParentCallBacks
import overview.parent.ui.OverviewParentUiState
import co.quarira.mobilemanagebac.R
import app.ui.components.Card as FariaCard
import app.ui.components.AppTopAppBarWithSearchState as TopAppBarFaria
import app.ui.components.rememberImagePainter
import designsystem.colors as fariaColors
import designsystem.typography as fariaTypography

/**
 * Everything inside is drawn under FariaTheme. The chosen term's name is passed to the top bar and
 * is null when no term is chosen. The Scaffold body ignores the padding the Scaffold offers, so
 * the list starts at the top of the content area.
 */
@Composable
fun OverviewParentContent(
    uiState: OverviewParentUiState,
    callBacks: OverviewParentCallBacks
) = FariaTheme {
    Scaffold(
        topBar = {
            TopAppBarFaria(
                uiState.title.resolveComposable(),
                uiState.chosenTerm?.name,
                true,
                callBacks.onBackClick,
                actions = when (uiState.termList.isNotEmpty()) {
                    // The single calendar button is offered only when uiState.termList has at
                    // least one entry. It calls onTermClick. With no terms the bar gets an empty
                    // action list, so no term picker is shown.
                    true -> listOf<@Composable () -> Unit>({
                        IconButton(onClick = callBacks.onTermClick) {
                            // contentDescription is null, so screen readers give this button no
                            // label.
                            Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
                        }
                    })
                    else -> emptyList()
                }
            )
        },
        backgroundColor = LocalThemeColors.current.background,
        content = {
            ActionButton(uiState = uiState, callBacks = callBacks)
        }
    )
}

private val defaultCallBacks = OverviewParentCallBacks({}, {}, {}, {}, {}, {})

// region Composables
@Composable
fun OverviewHeader(onBackClick: () -> Unit = {}, uiState: OverviewParentUiState) {
    // The card is inset on both sides by the side-by-side horizontal padding dimension.
    FariaCard(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(
                    id = R.dimen
                        .padding_horizontal_side_by_side
                )
            )
    ) {
        // The whole header, including the cover and the texts, is one click target that calls
        // onBackClick. When no callback is passed, the default lambda does nothing.
        Box(modifier = Modifier
            .clickable { onBackClick() }) {
            // Coil loads the cover from coverImageUrl with a crossfade. The image is always 96dp
            // tall at full width. ContentScale.FillHeight scales it to that height, so a wide
            // image is cropped at the sides and a narrow one leaves empty space beside it.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(uiState.coverImageUrl)
                        .crossfade(true)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(96.dp),
                contentScale = ContentScale.FillHeight
            )
            // The top padding is half the cover height, so the class icon overlaps the cover image
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                        top = 48.dp,
                        end = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                        bottom = dimensionResource(id = R.dimen.form_vertical_margin)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is looked up by name through rememberImagePainter. Modifier order sets
                // the size. The background is applied before the padding, so it covers the padding
                // too: 80dp of content plus 8dp on each side gives a 96dp tile.
                // RoundedCornerShape(12) rounds each corner by 12 percent of that tile, about
                // 11.5dp.
                Image(
                    painter = rememberImagePainter(name = uiState.classIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .background(
                            color = fariaColors().iconBackground,
                            shape = RoundedCornerShape(12)
                        )
                        .padding(8.dp)
                        .size(80.dp)
                )
                // A long class name is cut to one line and ends in an ellipsis, so the header
                // height does not grow.
                Text(
                    text = uiState.className,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = fariaTypography().titleSemiBold
                )
                Spacer(modifier = Modifier.size(8.dp))
                // The subject follows the same single-line ellipsis rule as the class name.
                Text(
                    text = uiState.subject.resolveComposable(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = fariaTypography().bodyRegular
                )
                // The whole average row is left out when termAverageScore is an empty string. In
                // that case the mark is not shown either, even if it has a value.
                if (uiState.termAverageScore.isNotEmpty()) {
                    Spacer(modifier = Modifier.size(4.dp))
                    Row(horizontalArrangement = Arrangement.Start) {
                        // The text is built from styled spans in this order: the label, the score
                        // with a "%" sign, then " - " and the mark when a mark exists. For
                        // example, score "85" and mark "A" give the label followed by "85% - A".
                        // No space is added after the label, so any gap has to come from the
                        // string resource.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    fariaTypography().bodyMedium
                                        .copy(fontWeight = FontWeight.Medium)
                                        .toSpanStyle()
                                ) {
                                    append(stringResource(R.string.term_average))
                                }
                                val valueStyle = fariaTypography().bodyMedium
                                withStyle(valueStyle.copy(fontWeight = FontWeight.W900).toSpanStyle()) {
                                    append(uiState.termAverageScore)
                                    append("%")
                                }
                                if (uiState.termAverageMark.isNotEmpty()) {
                                    withStyle(
                                        fariaTypography().bodyMedium
                                            .copy(fontWeight = FontWeight.W900)
                                            .toSpanStyle()
                                    ) {
                                        append(" - ")
                                    }
                                    val markStyle = fariaTypography().bodyMedium
                                    // Only the mark span takes the markText colour. The other
                                    // spans keep the colour of the bodyMedium style.
                                    withStyle(
                                        markStyle
                                            .copy(
                                                color = fariaColors().markText,
                                                fontWeight = FontWeight.W900
                                            )
                                            .toSpanStyle()
                                    ) {
                                        append(uiState.termAverageMark)
                                    }
                                }
                            },
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Despite its name, this draws a loading state. It fills all the space it is given with the theme
 * background and centres a spinner on a circular loader-coloured disc, padded by 8dp.
 */
@Composable
fun Divider() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = LocalThemeColors.current.background
            ),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .background(
                    color = LocalThemeColors.current.loaderBackground,
                    shape = CircleShape
                )
                .padding(8.dp),
            color = LocalThemeColors.current.loaderTint
        )
    }
}

/**
 * Gaps are added twice at the top: the outer padding and the content padding both use
 * form_vertical_margin. With a 16dp margin, the first item sits 32dp below the top bar, and each
 * later item is 16dp below the one before. At the bottom only the content padding applies, and it
 * scrolls with the items.
 */
@Composable
fun ActionButton(
    uiState: OverviewParentUiState,
    callBacks: OverviewParentCallBacks
) {
    // OverviewLazyListBuilder returns something that is called with this LazyListScope as its
    // argument, so it adds the list items straight into this column.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = dimensionResource(
                    id = R.dimen.form_vertical_margin
                )
            ),
        contentPadding = PaddingValues(
            vertical = dimensionResource(id = R.dimen.form_vertical_margin)
        ),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(id = R.dimen.form_vertical_margin)
        )
    ) {
        // The header, the menu, then the class attendance and the completed tasks.
        OverviewLazyListBuilder(callBacks, uiState)(this)
    }
}

/**
 * The title spans the full width and uses the same side inset as the header card, so the two stay
 * lined up. Its style comes from LocalTypography rather than from fariaTypography().
 */
@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                vertical = 4.dp
            ),
        style = LocalTypography.current.headingSemiBold
    )
}
// endregion
