/*
 * Parses room JSON with Gson and maps it through the chat repository's roomMapper, checking how a
 * one-to-one room splits its members, when an unread count is shown, and that a ban counts only in
 * a direct chat.
 */
package chat.mapper

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.chat.data.entity.response.GetRoomsResponse
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ChatRoomMapperTest {

    private val school = SignedInSchool()
    private val mapper = school.component.chatRepositoryProvider.get().roomMapper

    @After
    fun stop() = school.shutdown()

    private fun map(json: String) = mapper.toChatRoom(Gson().fromJson(json, GetRoomsResponse.Room::class.java))

    @Test
    fun aDirectChatKnowsItsPartnerByTheRoomTitleAndLeavesTheUserOutOfTheMembers() {
        val room = map(
            """{"id":5,"title":"Mr Chen","room_type":"one_to_one","owner_type":"User","unread_count":3,""" +
                """"members":[{"id":31,"full_name":"Ann Lee"},{"id":40,"full_name":"Mr Chen","banned":true}]}"""
        )

        // Member 31 is the signed-in user (user_id 31 in SignedInSchool), so it becomes userMember
        // and is dropped from members.
        assertEquals(listOf("Mr Chen"), room.members.map { it.fullName })
        assertEquals("Ann Lee" to "Mr Chen", room.userMember?.fullName to room.dmPartnerMember?.fullName)
        assertEquals(true, room.isDmPartnerMemberBanned)
        // An unread_count of 3 yields null unless show_unread_count is true, as the next line
        // checks.
        assertEquals(null, room.unreadMessagesCount)
        assertEquals(3, map("""{"id":5,"unread_count":3,"show_unread_count":true}""").unreadMessagesCount)
    }

    @Test
    fun aBannedMemberOfAGroupChatDoesNotMakeTheChatBanned() {
        val room = map(
            """{"id":6,"title":"Mr Chen","room_type":"for_group","owner_type":"Group",""" +
                """"members":[{"id":40,"full_name":"Mr Chen","banned":true,"banned_by":"Admin"}]}"""
        )

        // In a group room, even a member with banned_by set leaves the ban flag false and bannedBy
        // null.
        assertEquals(false to null, room.isDmPartnerMemberBanned to room.bannedBy)
    }
}
