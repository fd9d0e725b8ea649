/*
 * Reports the first and last visible indexes to onBorderVisibleItemsChange, unless neither index
 * changed and the composer is skipping.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.runtime.Composer

class IndexedCallbackInvoker(val chatCallbacks: ChatCallbacks) : Function4<Int, Int, Composer, Int, Unit> {
    override fun invoke(first: Int, last: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(first)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(last)) 32 else 16)
        }
        // The skip test reads the bits set above: 2 marks first as unchanged and 16 marks last as
        // unchanged.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            chatCallbacks.onBorderVisibleItemsChange.invoke(first, last)
        }
    }
}
