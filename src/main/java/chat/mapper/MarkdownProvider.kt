/*
 * Holds one Markwon instance created from the given context.
 */
package chat.mapper

import android.content.Context
import io.noties.markwon.Markwon

class MarkdownProvider(context: Context){
    val markdown = Markwon.create(context)
}
