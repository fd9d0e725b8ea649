/*
 * Maps a member to its id. When id is null, each call returns a new random Int, so the value
 * differs between calls.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

import kotlin.random.Random

object MemberIdOrDefaultLambda : Function1<ChatMember, Int> {
    override fun invoke(member: ChatMember): Int = member.id ?: Random.nextInt()
}
