package chat.mapper

import android.content.Context
import s00.e_2

/**
 * Holds one markdown instance built from the given context.
 */
class MarkdownProvider(context: Context){
    val markdown = e_2.a(context)
}
