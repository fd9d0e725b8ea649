/*
 * Pairs a user id with an online flag, which isOnlineState returns unchanged.
 */
package co.quarira.mobilemanagebac.chat.data.entity

data class UserPresence(
    val userId: String,
    val isOnline: Boolean
){
    val isOnlineState
        get() = isOnline
}
