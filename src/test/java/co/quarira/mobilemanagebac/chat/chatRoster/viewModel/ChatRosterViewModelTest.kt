/*
 * Tests the chat roster view model through the signed-in school stub. One test serves four rooms
 * and checks how they group into pinned, classes, groups and direct messages, newest first. It
 * also checks the unread count in the chat manager, the single request's query and the room stored
 * in the database. The other test registers no rooms answer and checks that the placeholder
 * appears with no rooms, and which requests were made.
 */
package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

import androidx.lifecycle.SavedStateHandle
import app.injection.ViewModelFactory
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SignedInSchool
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ChatRosterViewModelTest {

    private val school = SignedInSchool()

    @After
    fun stop() = school.shutdown()

    /**
     * An owner of "User" makes a one-to-one room and any other owner a group room. updated is the
     * day of the month, and extra is appended as more JSON fields.
     */
    private fun room(id: Int, title: String, owner: String, updated: String, extra: String = "") =
        """{"id":$id,"title":"$title","owner_type":"$owner","room_type":"${if (owner == "User") "one_to_one" else "for_group"}",""" +
            """"updated_at":"2026-12-${updated}T08:00:00.000+00:00"$extra}"""

    private fun roster(): ChatRosterViewModel {
        val factory = ViewModelFactory(school.component, null, SavedStateHandle())
        // The view model comes from the factory's map of view model providers, keyed by class.
        return factory.hiltViewModelMap[ChatRosterViewModel::class.java]!!.get() as ChatRosterViewModel
    }

    @Test
    fun theChatListGroupsRoomsNewestFirstAndCountsTheUnreadOnes() {
        // Room 4 is pinned, and rooms 1 and 3 are unread.
        school.answers["/api/mobile/chat/rooms"] = """{"items":[""" + listOf(
            room(1, "Mr Chen", "User", "01", ""","has_unread":true"""),
            room(2, "Biology HL", "IbClass", "03"),
            room(3, "Zoe Park", "User", "05", ""","has_unread":true"""),
            room(4, "Chess club", "Group", "02", ""","pinned_at":"2026-12-04T08:00:00.000+00:00""""),
        ).joinToString(",") + "]}"
        val roster = roster()

        roster.loadChats()
        school.awaitUntil { roster.state.chatRoomsBlockList.isNotEmpty() }

        // Maps each block's header string to its room titles in shown order.
        val blocks = roster.state.chatRoomsBlockList.associate { it.headerRes to it.chatRoomList.map { room -> room.title } }
        // The pinned room appears only under Pinned, not under Groups. Zoe Park (day 05) comes
        // before Mr Chen (day 01) because newer rooms come first.
        assertEquals(
            mapOf(R.string.pinned to listOf("Chess club"), R.string.classes to listOf("Biology HL"),
                R.string.groups to emptyList(), R.string.direct_messages to listOf("Zoe Park", "Mr Chen")),
            blocks,
        )
        // Two rooms have has_unread set.
        assertEquals(2, school.component.chatManagerProvider.get().unreadChatsCount.value)
        // The query is filter[all]=true with its brackets percent-encoded.
        assertEquals("/api/mobile/chat/rooms?filter%5Ball%5D=true&exclude_members=true", school.requests.single().path)
        val stored = runBlocking { school.component.dataBaseProvider.get().getChatRoomDao().getChatRoom(2) }
        assertNotNull(stored)
        // The room type is stored with its JSON quotes.
        assertEquals(listOf("Biology HL", "\"for_group\"", "IbClass"), listOf(stored!!.title, stored.type, stored.ownerType))
    }

    @Test
    fun aFailedLoadShowsTheEmptyChatPlaceholder() {
        // No rooms answer is registered in this test, which it treats as a failed load.
        val roster = roster()

        roster.loadChats()
        school.awaitUntil { roster.state.chatRosterPlaceholder != null }

        assertEquals(emptyList<Any>(), roster.state.chatRoomsBlockList.flatMap { it.chatRoomList })
        // The query is cut off before comparing, leaving the rooms request followed by a settings
        // request.
        assertEquals(listOf("/api/mobile/chat/rooms", "/api/mobile/settings"), school.requests.map { it.path!!.substringBefore('?') })
    }
}
