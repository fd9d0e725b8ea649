/*
 * Draws one file row inside a ConstraintLayout scope. A 64dp box at the top-start holds a centred
 * 36dp folder icon, the file name sits to the right of that box, and a single-line date caption
 * goes under the name when the file has a date. The class is itself a function taking a Composer
 * and change flags, so the caller invokes it within the scope it was built with. Every child is
 * placed only through the refs created on that same call.
 */
package app.garrinex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypographyProvider
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile

class FileItemRow(
    private val itemLayout: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val classFile: ClassFile,
    private val maxLines: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        with(itemLayout) {
            // Clears refs and helpers kept from an earlier pass, so each invocation builds its
            // constraints from nothing.
            reset()
            // The refs object destructures in order: the first three entries become the icon, name
            // and date slots.
            val refs = createRefs()
            val iconRef = refs.component1()
            val nameRef = refs.component2()

            val dateRef = refs.component3()

            Box(
                modifier = Modifier
                    .size(64.dp)
                    .constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
            ) {
                // Every row shows the folder drawable, whatever the ClassFile holds.
                Image(
                    painter = painterResource(R.drawable.ic_filetype_folder),
                    contentDescription = stringResource(R.string.folder),
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.Center),
                )
            }

            // Anchored to the icon box's top and end, so a long name wraps up to maxLines and then
            // ends in an ellipsis.
            Text(
                modifier = Modifier.constrainAs(nameRef) {
                    top.linkTo(iconRef.top)
                    start.linkTo(iconRef.end)
                },
                text = classFile.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = LocalTypographyProvider.current.body1,
            )
            // Read into a local so the let block sees a non-null date; with a null date no second
            // Text is emitted and dateRef is left unused.
            val date = classFile.date
            date?.let {
                Text(
                    modifier = Modifier.constrainAs(dateRef) {
                        // Starts at the icon's end rather than the name's start, so the caption
                        // lines up under the name's left edge.
                        top.linkTo(nameRef.bottom)
                        start.linkTo(iconRef.end)
                    },
                    text = date.displayText,
                    color = LocalThemeColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypographyProvider.current.caption,
                )
            }
        }
    }
}
