package app.editor

import kotlinx.coroutines.CoroutineScope
import v0.f2_2

/**
 * Coroutine body that calls b() on the sheet state when launched.
 */
internal class BottomDialogsCoroutine(
    private val sheetState: f2_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.b()
    }
}
