/*
 * Holds composable lambdas for a lazy list of units: a header that centers a progress indicator
 * across the full width, and four private item renderers that each show a unit's title. As
 * top-level vals, each is one instance that can be passed as item content without building a new
 * lambda.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.unit.data.UnitEntity

val headerLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = LocalThemeColors.current.textColor)
    }
}

/**
 * Each of the four item lambdas ignores the index and shows "Title" when the unit's title is null.
 */
private val UnitTitleItemOne: @Composable LazyItemScope.(data: UnitEntity, index: Int) -> Unit = { data, _ ->
    Text(text = data.title ?: "Title")
}
private val UnitTitleItemTwo: @Composable LazyItemScope.(data: UnitEntity, index: Int) -> Unit = { data, _ ->
    Text(text = data.title ?: "Title")
}
private val UnitTitleItemThree: @Composable LazyItemScope.(data: UnitEntity, index: Int) -> Unit = { data, _ ->
    Text(text = data.title ?: "Title")
}
private val UnitTitleItemFour: @Composable LazyItemScope.(data: UnitEntity, index: Int) -> Unit = { data, _ ->
    Text(text = data.title ?: "Title")
}
