/*
 * Turns a per-member transform into a per-index one by applying transform to list[index]. An index
 * outside the list throws IndexOutOfBoundsException.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class IndexedItemLambda(
    private val transform: Function1<ChatMember, Any>,
    private val list: List<ChatMember>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return transform(list[index])
    }
}
