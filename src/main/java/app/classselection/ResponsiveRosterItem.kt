/*
 * Wraps one roster row's content in a container chosen by the row's position in the students list.
 * On wide layouts it also caps the row's width. Content reads the available width from the
 * surrounding BoxWithConstraints and compares it with a threshold that depends on orientation. It
 * then picks a card, rounded card, rounded surface or bordered box.
 */
package app.classselection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.content.res.Configuration
import app.ui.components.Card
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import androidx.compose.foundation.layout.BoxWithConstraintsScope

class ResponsiveRosterItem(
    private val horizontalPadding: Float,
    private val position: Int,
    private val students: List<StudentEntity>,
    private val isCompact: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content(scope: BoxWithConstraintsScope) {
        // Despite its name, `orientation` holds the available maximum width in dp.
        val orientation = scope.maxWidth.value
        val configuration = LocalConfiguration.current
        // Threshold: 720dp in landscape, 600dp otherwise. A portrait width of 800 exceeds 600, so
        // the row is capped at 600dp; a width of 500 gets only horizontal padding.
        val screenWidthDP = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            720f
        } else {
            600f
        }
        // We define a layout modifier for tablet view
        val layoutModifier =
            if (orientation > screenWidthDP) {
                val screenWidthDP = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 720.dp else 600.dp
                createLayoutModifier(screenWidthDP, horizontalPadding)
            } else {
                Modifier.padding(horizontal = horizontalPadding.dp)
            }
        when {
            // Order matters: a single student is both first and last, so that case is tested
            // first. A last row in compact mode falls through to BorderedBox.
            position == 0 && students.size == 1 -> Card(modifier = layoutModifier.padding(vertical = 2.dp)) { content() }
            position == 0 -> PortfolioRosterScreen.RoundedCard(layoutModifier) { content() }
            position == students.size - 1 && !isCompact -> Box(layoutModifier) { PortfolioRosterScreen.RoundedSurface { content() } }
            else -> PortfolioRosterScreen.BorderedBox(layoutModifier) { content() }
        }
    }

    /**
     * widthIn is applied before padding, so the padding sits inside the capped width.
     */
    private fun createLayoutModifier(width: Dp, horizontalPadding: Float): Modifier {
        return Modifier
            .widthIn( max = width)
            .padding(horizontal = horizontalPadding.dp)
    }
}
