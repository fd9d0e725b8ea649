/*
 * Draws one QuickAddItem.Button as a full-width row: a 36 dp icon loaded by name, a one-line title
 * that fills the remaining width and ends in an ellipsis when too long, and, only when labelText
 * is non-null, a small label with a circle painted behind it by ButtonBorderDrawer. The item
 * passed in must be a Button; the row reads its fields directly and does not handle clicks itself.
 */
package co.quarira.mobilemanagebac.quickadd.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.rememberImagePainter
import co.quarira.mobilemanagebac.R

/**
 * Content for QuickAdd button item.
 * 
 * This class represents the UI content of a clickable button item
 * with icon, title, and optional label text.
 */
class QuickAddButtonContent(
    private val item: QuickAddItem,
) : @Composable (RowScope) -> Unit {
    
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Smart-casts item to Button so its fields can be read below; any other QuickAddItem, such
        // as a SectionTitle, throws ClassCastException here.
        item as QuickAddItem.Button
        
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon
            Image(
                painter = rememberImagePainter(
                    name = item.icon,
                ),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
            )
            
            // Title
            Text(
                text = item.title,
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = dimensionResource(R.dimen.padding_in_section))
                    .weight(1f),
            )
            
            // Optional label badge
            if (item.labelText != null) {
                val borderColor = MaterialTheme.colorScheme.outline
                // Keyed on the outline color, so the same drawer is kept across recompositions and
                // rebuilt only when that theme color changes.
                val borderDrawer = remember(borderColor) { ButtonBorderDrawer(borderColor) }
                // Modifier order matters: the start padding lies outside the drawn area, while the
                // 2 dp padding lies inside it. A 14x40 dp text therefore gets an 18x44 dp area and
                // a circle of radius 9 dp.
                Text(
                    text = item.labelText,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                        .drawBehind(borderDrawer)
                        .padding(2.dp),
                )
            }
        }
    }
}
