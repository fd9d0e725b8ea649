/*
 * A sealed model of a label section that builds its own composable; LabelSection's createContent
 * hands the section itself to TitleContentLambda.
 */
package app.labelcontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

sealed interface LabelSectionContent {
    fun createContent(modifier: Modifier): @Composable () -> Unit

    class LabelSection(
        val title: AnnotatedString,
        val labels: List<LabelItemEntity>?,
        val time: String?
    ) : LabelSectionContent {

        override fun createContent(modifier: Modifier): @Composable () -> Unit {
            // TitleContentLambda receives only this section, and its layout starts from a plain
            // Modifier.
            return { TitleContentLambda(this) }
        }
    }
}
