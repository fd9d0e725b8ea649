/*
 * Does the same index-to-member lookup as IndexedItemLambda, but the transform may return null.
 * NullLambda, for example, always does.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class IndexedNullLambda(
    private val transform: Function1<ChatMember, Any?>,
    private val list: List<ChatMember>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return transform(list[index])
    }
}
