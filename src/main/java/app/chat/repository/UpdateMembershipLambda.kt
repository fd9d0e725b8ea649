/*
 * Changes a room's push setting: the PushPreference's value is wrapped in Membership and
 * UpdateMembershipBody and sent with the room id to updateMembership.
 */
package app.chat.repository

import chat2.PushPreference
import co.quarira.mobilemanagebac.chat.data.entity.request.Membership
import co.quarira.mobilemanagebac.chat.data.entity.request.UpdateMembershipBody

internal class UpdateMembershipLambda(private val membership: PushPreference, private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.updateMembership(roomId = roomId, body = UpdateMembershipBody(membership = Membership(pushPreferences = membership.value)))
}
