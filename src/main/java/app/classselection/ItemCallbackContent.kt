/*
 * Draws one class as a ClassItem whose click runs the given callback.
 */
package app.classselection

import androidx.compose.runtime.Composable
import app.roster.classes.ClassEntity

@Composable
fun ItemCallbackContent(
    item: ClassEntity,
    callback: () -> Unit
) {
    ClassItem(classEntity = item, onClick = callback)
}
