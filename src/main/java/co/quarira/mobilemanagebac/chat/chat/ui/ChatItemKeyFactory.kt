package co.quarira.mobilemanagebac.chat.chat.ui

object ChatItemKeyFactory : Function2<Int, ChatItem, Int> {
    /**
     * The key is the index, so identical items at different positions still get
     * distinct keys.
     */
    override fun invoke(index: Int, item: ChatItem): Int {
        return Integer.valueOf(index).toInt()
    }
}
