/*
 * Draws one clickable row for a class entity, with its name taking the free width and a check mark
 * at the end when selectedId equals the entity's id. The caller owns the selection and passes it
 * in as selectedId, where null means nothing is selected. A tap anywhere in the padded row calls
 * onClick.
 */
package app.lorvotra

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.roster.classes.ClassEntity
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R

@Composable
fun TaskCategoryItem(item: ClassEntity, selectedId: Int? = null, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.padding_in_section)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the name all width left after the trailing slot, so a long name shrinks
        // rather than pushing the slot out.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            style = LocalTypography.current.largeRegular
        )
        // Both branches reserve 32dp (an 8dp spacer plus a 24dp icon when selected, one 32dp
        // spacer otherwise), so the name keeps the same width when the check toggles.
        if (selectedId == null || selectedId != item.id) {
            Spacer(modifier = Modifier.width(32.dp))
        } else {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = Icons.Default.Check,
                contentDescription = null
            )
        }
    }
}
