package app.deadline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import q0.i7_2
import r1.w_2

/**
 * Only a RowScope extension, so it can be called only inside a Row-scoped content lambda.
 */
@Composable
fun RowScope.ButtonLabel(text : String , color : w_2){
    i7_2.b(text = text , color = color)
}
