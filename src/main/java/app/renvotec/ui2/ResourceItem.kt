/*
 * Renders one stream resource as a Compose card. ResourceItem reads the fields it needs from a
 * StreamResource and binds each callback to that resource. It then passes plain values and
 * no-argument lambdas to ResourceItemDetails, which lays out the header, link, title, description,
 * caller content, an optional like/comment row and an optional number badge. ResourceTypeBadge
 * draws the type icon inside a filled circle and adds a checkmark when visited. Nothing is
 * remembered here, so every change in the input values is shown on the next recomposition.
 */
package app.renvotec.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import app.ui.components.ActionButton
import app.ui.components.ChipColors
import app.ui.components.ItemSize
import app.ui.components.Card
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.res.dimensionResource
import app.renvotec.repository.StreamResourceType
import app.ui.theme.themeColors
import app.ui.theme.appTypography
import androidx.compose.ui.platform.LocalContext

/**
 * Shows a single stream resource with its header, texts and actions; the caller can add its own
 * UI through [content].
 *
 * @param callbacks handler for clicks within the UI
 */
@Composable
fun ResourceItem(
    modifier: Modifier = Modifier,
    // essentials for the resourcesUI
    streamResource: StreamResource,
    typeAndTimeText: String,
    isSelected: Boolean = false,
    isHighlighted: Boolean = true,
    showDivider: Boolean = false,
    callbacks: ResourceItemContainerCallbacks,
    content: @Composable (Modifier) -> Unit
){
    // Only a non-null onStreamResourceClick makes the card clickable. The other nullable callbacks
    // are called with ?.invoke, so a missing handler turns its button into a no-op rather than
    // disabling it.
    val isEnabled = callbacks.onStreamResourceClick != null
    // various details needed for UI
    val isVisitedState = streamResource.isVisitedState
    // The author is nullable, and a null name removes the author line from the header instead of
    // showing an empty row.
    val entityName = streamResource.author?.fullName
    val linkUrl = streamResource.linkUrl
    val title = streamResource.titleIfApplicable
    val description = streamResource.descriptionIfApplicable
    val resourceType = streamResource.resourceType
    val isLiked = streamResource.isLiked
    val isStarred = streamResource.isStarred
    val position = streamResource.position
    val likesCount = streamResource.likesCount
    val messagesCount = streamResource.messagesCount
    // Each lambda captures streamResource, so ResourceItemDetails works only with plain values and
    // never sees the model. onLinkClick is called directly, unlike the others, which go through
    // ?.invoke.
    ResourceItemDetails(
        modifier = modifier,
        // details for UI
        isVisitedState = isVisitedState,
        position = position,
        resourceType = resourceType,
        entityName = entityName,
        typeAndTimeText = typeAndTimeText,
        linkUrl = linkUrl,
        title = title,
        description = description,
        isStarred = isStarred,
        isLiked = isLiked,
        likesCount = likesCount,
        messagesCount = messagesCount,

        // configurations for UI
        isHighlighted = isHighlighted,
        isEnabled = isEnabled,
        isSelected = isSelected,
        showDivider = showDivider,
        onLinkClick = { callbacks.onLinkClick(streamResource, it) },
        onMoreClick = { callbacks.onMoreClick?.invoke(streamResource) },
        onLikeButtonClick = { callbacks.onLikeButtonClick?.invoke(streamResource) },
        onCommentButtonClick = { callbacks.onCommentButtonClick?.invoke(streamResource) },
        onStreamResourceClick = { callbacks.onStreamResourceClick?.invoke(streamResource) },
        content = content
    )
}

/**
 * showDivider changes more than drawing. When true it paints a fade over the card, disables the
 * more button and makes the link text ignore clicks. A null content skips the caller slot together
 * with its spacer.
 */
@Composable
internal fun ResourceItemDetails(
    modifier: Modifier = Modifier,
    isVisitedState: Boolean,
    position: Int,

    resourceType: StreamResourceType,
    entityName: String? = null,
    typeAndTimeText: String,

    linkUrl: String? = null,
    title: String? = null,
    description: String? = null,
    isStarred: Boolean = false,

    isLiked: Boolean = false,
    likesCount: Int = 0,
    messagesCount: Int = 0,
    isHighlighted: Boolean,
    isEnabled: Boolean,
    isSelected: Boolean = false,
    showDivider: Boolean = false,
    onLinkClick: (String) -> Unit,
    onMoreClick: () -> Unit,
    onLikeButtonClick: () -> Unit,
    onCommentButtonClick: () -> Unit,

    onStreamResourceClick: () -> Unit,
    content: (@Composable (Modifier) -> Unit)?
)
{
    // The horizontal padding sets the card's outer padding, the header's start margins and the
    // body's side padding. The vertical padding sets only the header's top margin and the body's
    // bottom padding.
    val paddingHorizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val paddingVertical = dimensionResource(R.dimen.form_vertical_margin)

    // Starred resources use their own background; all others use the normal card color.
    val backgroundColor = if (isStarred) themeColors.starredBackground else themeColors.cardBackground

    // transparent over most of the card, fading out at its bottom edge
    val fadeBrush = Brush.verticalGradient(
        0f to Color.Transparent,
        0.8f to Color.Transparent,
        1f to Color.White,
    )

    // A Box wraps the card so the position badge can be stacked on top of it at the top-start
    // corner.
    Box(modifier = modifier.fillMaxWidth()) {
        // The bottom padding is half the other sides, for example 8dp below and 16dp elsewhere if
        // the dimension is 16dp. Because clickable comes after padding, the padded margin does not
        // take clicks. With isEnabled false, taps are ignored.
        Card(
            modifier = Modifier
                .padding(
                    start = paddingHorizontal,
                    top = paddingHorizontal,
                    end = paddingHorizontal,
                    bottom = paddingHorizontal / 2
                )
                // aka the Card was granted the access to respond to clicks
                .clickable(enabled = isEnabled, onClick = { onStreamResourceClick() }),
        ) {
            // The background is set before drawWithContent, so the fade is painted over both the
            // background and the children.
            Column(
                modifier = Modifier
                    .background(backgroundColor)
                    .drawWithContent {
                        // drawContent must run first so the gradient lands on top of the text. If
                        // the order were swapped, the children would cover the fade and it would
                        // not show.
                        drawContent()
                        if (showDivider) drawRect(fadeBrush)
                    }
            ) {
                // header: type badge, author and time, and the more button
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    // The header column sits between the badge's end and the more button's start.
                    // With fillToConstraints its width is limited, so long names are cut with an
                    // ellipsis instead of running under the button.
                    val (badgeRef, headerRef, moreRef) = createRefs()
                    Box(
                        modifier = Modifier.constrainAs(badgeRef) {
                            top.linkTo(parent.top, margin = paddingVertical)
                            start.linkTo(parent.start, margin = paddingHorizontal)
                        }
                    ) {
                        // The badge's checkmark shows the resource's visited state.
                        ResourceTypeBadge(isChecked = isVisitedState, resourceType = resourceType)
                    }
                    Column(
                        modifier = Modifier.constrainAs(headerRef) {
                            // Linking both top and bottom to the badge centers the text column
                            // vertically against the badge's height.
                            top.linkTo(badgeRef.top)
                            bottom.linkTo(badgeRef.bottom)
                            start.linkTo(badgeRef.end, margin = paddingHorizontal)
                            end.linkTo(moreRef.start)
                            width = Dimension.fillToConstraints
                        }
                    ) {
                        // When there is no author, only the type-and-time line appears, and it is
                        // always shown.
                        if (entityName != null) {
                            Text(
                                text = entityName,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = appTypography.subtitle,
                            )
                        }
                        Text(
                            text = typeAndTimeText,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = appTypography.body,
                        )
                    }
                    // The more button is clickable only while the item is highlighted and no fade
                    // is drawn. The icon has no content description.
                    IconButton(
                        onClick = onMoreClick,
                        enabled = isHighlighted && !showDivider,
                        modifier = Modifier.constrainAs(moreRef) {
                            top.linkTo(badgeRef.top)
                            bottom.linkTo(badgeRef.bottom)
                            end.linkTo(parent.end)
                        }
                    ) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = paddingHorizontal, end = paddingHorizontal, bottom = paddingVertical)
                ) {
                    // Only null hides the link; an empty or blank linkUrl still produces a spacer
                    // and an empty text. Each spacer sits above its own element, so elements that
                    // are absent leave no gap.
                    if (linkUrl != null) {
                        Spacer(Modifier.size(12.dp))
                        // The captured linkUrl is already smart-cast to String here, so
                        // onLinkClick always gets a non-null value.
                        Text(
                            text = linkUrl,
                            modifier = Modifier
                                .clickable(
                                    enabled = !showDivider,
                                    onClick = { onLinkClick(linkUrl) }
                                ),
                            style = appTypography.body,
                            color = themeColors.link,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }

                    // isNullOrBlank both skips titles that are only whitespace and smart-casts
                    // title to String inside the block.
                    if (!title.isNullOrBlank())
                    {
                        Spacer(Modifier.size(12.dp))
                        Text(
                            text = title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = appTypography.subtitle,
                        )
                    }

                    // The description has no maxLines, so it grows to its full length, unlike the
                    // one-line title.
                    if (!description.isNullOrBlank())
                    {
                        Spacer(Modifier.size(8.dp))
                        Text(
                            text = description,
                            style = appTypography.body,
                        )
                    }

                    // The caller content is given an unbounded wrapContentHeight aligned to the
                    // top. This lets it measure taller than the space offered, and any extra
                    // height spreads downward rather than being centered.
                    if (content != null) {
                        Spacer(Modifier.size(8.dp))
                        Box {
                            content(Modifier.wrapContentHeight(Alignment.Top, unbounded = true))
                        }
                    }
                }

                // The divider and the like/comment row appear only for a selected item; otherwise
                // the card ends after the body column.
                if (isSelected) {
                    Divider(color = themeColors.divider)
                    Row(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            vertical = dimensionResource(R.dimen.padding_in_section)
                        )
                    ) {
                        // Both buttons use weight(1f), so they split the row width equally after
                        // the 12dp spacer. Their text is the raw count, so zero likes shows "0".
                        ActionButton(
                            modifier = Modifier.weight(1f),
                            dimensions = ItemSize.Large,
                            colors = ChipColors.Filled,
                            text = "$likesCount",
                            leadingIcon = painterResource(
                                if (isLiked) {
                                    // The filled like icon marks a resource the user has liked;
                                    // otherwise the outline icon is used.
                                    R.drawable.vector_like_filled
                                } else {
                                    R.drawable.vector_like
                                }
                            ),
                            onClick = onLikeButtonClick,
                        )
                        Spacer(Modifier.size(12.dp))
                        ActionButton(
                            modifier = Modifier.weight(1f),
                            dimensions = ItemSize.Large,
                            colors = ChipColors.Filled,
                            text = "$messagesCount",
                            leadingIcon = painterResource( R.drawable.vector_reflection ),
                            onClick = onCommentButtonClick,
                        )
                    }
                }
            }
        }

        // A position of 0 means no number badge; any other value, negative included, is drawn as a
        // 36dp circle overlapping the card's top-start corner. It is placed after Card in the
        // Box so it draws above the card.
        if (position != 0) {
            // The ring color is read once here so the Canvas draw lambda uses the theme accent.
            val borderColor = themeColors.accent
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 2.dp)
                    .size(36.dp)
                    .align(Alignment.TopStart)
            ) {
                // A white fill hides the card beneath the circle, then a ring is drawn on top. The
                // ring's width of 2f is in pixels, not dp, so it looks thinner on dense screens.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawCircle(color = Color.White)
                    drawCircle(color = borderColor, style = Stroke(width = 2f))
                }
                // The number is centered over the circle and limited to one line, so wide values
                // do not wrap inside the 36dp box.
                Text(
                    text = "$position",
                    modifier = Modifier.align(Alignment.Center),
                    maxLines = 1,
                    style = appTypography.label,
                )
            }
        }
    }
}

/**
 * The outer box is 38dp and the circle is 32dp, aligned to center-start. This leaves 6dp on the
 * end side, where the checkmark at the top-end corner overlaps the circle's edge.
 */
@Composable
fun ResourceTypeBadge(
    isChecked: Boolean,
    resourceType: StreamResourceType,
) {
    val badgeColor = themeColors.accent
    Box(
        modifier = Modifier
            .size(38.dp)
    ) {
        Box(
            Modifier
                .size(32.dp)
                .align(Alignment.CenterStart)
        ) {
            // The Canvas fills the 32dp box with a circle in the accent color, and the icon is
            // drawn on top.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawCircle(color = badgeColor)
            }
            // clip comes before padding, so the icon is clipped to the circle and then inset by
            // 6dp on each side. With the 32dp box that leaves a 20dp area for the icon drawing.
            Image(
                painter = painterResource(resourceType.iconResId),
                contentDescription = resourceType.resolveTitle(LocalContext.current, 1),
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .padding(6.dp),
            )
        }

        // The checkmark is drawn last, so it appears above the circle at the outer box's top-end
        // corner.
        if (isChecked) {
            Icon(
                painter = painterResource(R.drawable.vector_check_solid),
                contentDescription = "Checkmark",
                modifier = Modifier.align(Alignment.TopEnd),
                tint = themeColors.checkmark,
            )
        }
    }
}
