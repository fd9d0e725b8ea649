/*
 * Lays out one resource item row inside a ConstraintLayoutScope supplied by the caller: a type
 * badge at the start, a title and subtitle column in the middle, and a more-options icon button at
 * the end. Each invoke clears the scope, creates three fresh references and links the column
 * between the badge and the button. The enabled and isDisabled flags together decide whether the
 * button is shown and whether it responds.
 */
package app.renvotec.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.renvotec.repository.StreamResourceType
import app.ui.theme.LocalColorsProvider
import app.ui.theme.LocalTypographyProvider

class ResourceItemContent(
	private val contentState: ConstraintLayoutScope,
	private val onClick: () -> Unit,
	private val paddingStart: Dp,
	private val paddingEnd: Dp,
	private val enabled: Boolean,
	private val isDisabled: Boolean,
	private val onLongClick: () -> Unit,
	private val selected: Boolean,
	private val colors: StreamResourceType,
	private val title: String?,
	private val subtitle: String,
) {
	@Composable
	operator fun invoke() {
		// Runs before createRefs so every call rebuilds its references and constraints from a
		// cleared scope state.
		contentState.reset()
		with(contentState) {
			val (typeRef, titleRef, buttonRef) = createRefs()
			Box(
				modifier = Modifier.constrainAs(typeRef) {
					start.linkTo(parent.start, margin = paddingStart)
					// The badge's top margin uses paddingEnd, so changing the end padding also
					// moves the badge down.
					top.linkTo(parent.top, margin = paddingEnd)
				},
			) {
				ResourceTypeBadge(selected, colors)
			}
			Column(
				modifier = Modifier
					.constrainAs(titleRef) {
						top.linkTo(parent.top, margin = 12.dp)
						bottom.linkTo(parent.bottom)
						// The column starts 4 dp after the badge and ends at the button's start,
						// and its extra 8 dp end padding keeps the text off the button.
						start.linkTo(typeRef.end, margin = 4.dp)
						end.linkTo(buttonRef.start)
						width = Dimension.wrapContent
					}
					.padding(end = 8.dp),
			) {
				// A null title still renders as an empty one-line Text, so the subtitle keeps its
				// place below the 2 dp spacer.
				Text(
					text = title ?: "",
					overflow = TextOverflow.Ellipsis,
					maxLines = 1,
					style = LocalTypographyProvider.current.titleStyle,
				)
				Spacer(modifier = Modifier.height(2.dp))
				Text(
					text = subtitle,
					style = LocalTypographyProvider.current.captionStyle,
					color = LocalColorsProvider.current.secondaryText,
					overflow = TextOverflow.Ellipsis,
					maxLines = 2,
				)
			}
			// The button fires onLongClick, not onClick.
			IconButton(
				onClick = onLongClick,
				modifier = Modifier.constrainAs(buttonRef) {
					top.linkTo(parent.top)
					bottom.linkTo(parent.bottom)
					end.linkTo(parent.end)
					// With enabled false the button is Gone and takes no space, so the column's
					// end anchor falls at the parent's end. With enabled and isDisabled both true,
					// the button is visible but does not respond.
					visibility = if (enabled) Visibility.Visible else Visibility.Gone
				},
				enabled = !isDisabled && enabled,
			) {
				Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
			}
		}
	}
}
