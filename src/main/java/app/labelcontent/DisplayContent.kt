/*
 * A sealed set of things a label can show, each of which turns itself into a composable lambda
 * through createContent. The caller's modifier is captured in that lambda and applied only when
 * the lambda is later invoked in composition.
 */
package app.labelcontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

sealed interface DisplayContent {
    fun createContent(modifier: Modifier): @Composable () -> Unit

    object EmptyDisplayContent : DisplayContent {
        override fun createContent(modifier: Modifier): @Composable () -> Unit {
            // The empty case ignores the modifier and hands back one shared no-op lambda.
            return LabelComposables.emptyContent
        }
    }

    class DateTimeDisplayContent(
        val dateTimeHolder: DateTimeToDisplayHolder
    ) : DisplayContent {
        override fun createContent(
            modifier: Modifier
        ): @Composable () -> Unit {

            return { DateTimeContentLambda(modifier, this) }
        }
    }

    class IconDisplayContent(
        val iconName: String
    ) : DisplayContent {
        override fun createContent(
            modifier: Modifier
        ): @Composable () -> Unit {
           return { IconContentLambda(this, modifier) }
        }
    }
}
