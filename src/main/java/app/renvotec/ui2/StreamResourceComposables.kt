/*
 * Holds composable lambdas for resource items: a "More" icon whose tint is read from
 * LocalThemeColors when it is composed, and five placeholders. The placeholders produce the same
 * output, each showing one fixed text line inside a Column.
 */
package app.renvotec.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

/**
 * ➤ Иконка «More»
 */
internal val moreIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.vector_more),
        contentDescription = "More",
        tint = LocalThemeColors.current.iconTint
    )
}

// Заглушка содержимого ресурса
private val resourceContentPlaceholder: @Composable (Modifier) -> Unit = {
    Column {
        // The text is fixed and does not depend on any resource data.
        Text("[[[*** RESOURCE CONTENT ***]]]")
    }
}

// Заглушка содержимого ресурса
private val resourceContentPlaceholderSecond: @Composable (Modifier) -> Unit = {
    Column {
        // Matches the first placeholder exactly, so either one can fill a slot that expects
        // (Modifier) content.
        Text("[[[*** RESOURCE CONTENT ***]]]")
    }
}

// Заглушка содержимого ресурса
private val resourceContentPlaceholderThird: @Composable (Modifier) -> Unit = {
    Column {
        Text("[[[*** RESOURCE CONTENT ***]]]")
    }
}

// Заглушка содержимого ресурса
private val resourceContentPlaceholderFourth: @Composable (Modifier) -> Unit = {
    Column {
        Text("[[[*** RESOURCE CONTENT ***]]]")
    }
}

// Заглушка содержимого ресурса
private val resourceContentPlaceholderFifth: @Composable (Modifier) -> Unit = {
    Column {
        Text("[[[*** RESOURCE CONTENT ***]]]")
    }
}
