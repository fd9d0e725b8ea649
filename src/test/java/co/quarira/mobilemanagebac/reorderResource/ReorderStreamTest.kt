/*
 * Walks a teacher through reordering a unit stream in a real MainActivity under Robolectric, with
 * native graphics and a fixed phone-sized screen. The stream list screen is opened by navigation.
 * The first item's more action opens a sheet, and its "Reorder stream" entry leads to the reorder
 * screen. The drag is simulated by calling the reorder view model's handlers. The test then checks
 * the PATCH the SignedInSchool server received and the order of the titles drawn.
 */
package co.quarira.mobilemanagebac.reorderResource

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListFragment
import co.quarira.mobilemanagebac.reorderResource.unitStream.ReorderUnitStreamFragment
import co.quarira.mobilemanagebac.reorderResource.unitStream.ReorderUnitStreamViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A teacher reorders a unit's stream from a stream item's menu. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReorderStreamTest {

    private val stream = "/api/mobile/teacher/classes/7/units/3/streams"

    /**
     * Each item gets gid "r-<id>" and the given title, as a journal resource with an empty
     * resource object.
     */
    private fun item(id: Int, title: String) =
        """{"id":$id,"unit_resource":{"gid":"r-$id","title":"$title","resource_type":"Resource::Journal","resource":{}}}"""

    /**
     * Keys that start with a method answer only that method on that path; the PATCH returns the
     * moved item's id.
     */
    private val school = SignedInSchool(
        "teacher",
        mapOf(
            "api/mobile/teacher/classes/7/units/3/lesson_experiences" to """{"items":[]}""",
            stream to """{"items":[${item(11, "Bridges")},${item(12, "Towers")},${item(13, "Tunnels")}]}""",
            "PATCH $stream/11" to """{"id":11}""",
        ),
    )

    /**
     * Built here but set up only inside the test; teardown pauses, stops and destroys it before
     * the server goes down.
     */
    private val screen = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun shutdown() {
        screen.pause().stop().destroy()
        school.shutdown()
    }

    @Test
    fun aTeacherMovesAnItemDownTheStream() {
        val activity = screen.setup().get()
        // "KEY_UNIT" carries "Structures", the unit title the reorder screen is later expected to
        // show.
        activity.navController!!.navigate(
            R.id.MeldeNiaListFragment,
            bundleOf("KEY_UNION_ID" to "7", "unit_id" to "3", "KEY_UNIT" to "Structures"),
        )
        school.awaitUntil { Screen.shownFragment(activity) is MeldeNiaListFragment }
        val list = Screen.shownFragment(activity) as MeldeNiaListFragment
        // Three items in the list view model mean the stream answer has been applied.
        school.awaitUntil { list.viewModel.getStreamItems().size == 3 }

        // The item's more button, then "Reorder stream" in the sheet it opens.
        list.viewModel.onStreamResourceMoreClick(list.viewModel.getStreamItems().first())
        Screen.idle()
        // The sheet is a dialog in the list's child fragment manager, tagged "actions", and the
        // entry is searched for in the dialog's own window.
        val actions = list.childFragmentManager.findFragmentByTag("actions") as DialogFragment
        Screen.click(actions.dialog!!.window!!.decorView, "Reorder stream")

        school.awaitUntil { Screen.shownFragment(activity) is ReorderUnitStreamFragment }
        Screen.draw(activity)
        val shown = Screen.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Structures", "Reorder stream", "Bridges", "Towers", "Tunnels")))

        // A long press and drag on "Bridges" past "Towers", then letting go.
        val reorder = (Screen.shownFragment(activity) as ReorderUnitStreamFragment).presenter as ReorderUnitStreamViewModel
        // Moves position 0 to position 1, putting Bridges below Towers; no request is awaited
        // until the end handler has run.
        reorder.onResourceItemReorder(0, 1)
        reorder.onResourceItemEnd()
        school.awaitUntil { school.sent("PATCH", "$stream/11").isNotEmpty() }

        // The position is one-based: index 1 after the move is sent as 2.
        assertEquals("""{"position":2}""", school.sent("PATCH", "$stream/11").single().body.readUtf8())
        val order = Screen.texts(activity).filter { it in listOf("Bridges", "Towers", "Tunnels") }
        assertEquals(listOf("Towers", "Bridges", "Tunnels"), order)
    }
}
