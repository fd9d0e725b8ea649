/*
 * Tests AddJournalEntryViewModel against SignedInSchool, which answers requests from a map of
 * paths to bodies and records every request it gets. The view model is built with ARG_ID 7 and an
 * attachment type; openForm then waits until project 7's settings have loaded and the action
 * button is enabled. The form is changed through the same handler classes the UI uses: title,
 * outcome, connection option and video link, plus onRichTextResult for the body. Finally
 * AddClickHandler submits. Tests check the recorded POSTs, the events gathered by school.events,
 * and the error strings in the state.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.viewModel

import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.quickadd.ShowQuickAddActionSuccessEvent
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.AddClickHandler
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.ConnectionOptionCheckedChangeHandler
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.OutcomeCheckedChangeHandler
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.TitleChangedHandler
import co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui.VideoUrlChangeHandler
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import quickadd.journal.JournalAttachmentType

@RunWith(AppTestRunner::class)
class AddJournalEntryTest {

    /**
     * Outcomes 11 and 12; connection 21 is check_boxes with options 31 and 32; connection 22 is
     * radio_buttons with options 41 and 42. The title feeds the success subtitle.
     */
    private val settings = """{"id":7,"title":"Climate project",
        "project_journal_outcomes":[{"id":11,"title":"Inquiry"},{"id":12,"title":"Reflection"}],
        "project_connections":[
          {"id":21,"title":"Skills","kind":"check_boxes","project_connection_options":[{"id":31,"title":"Research"},{"id":32,"title":"Thinking"}]},
          {"id":22,"title":"Stage","kind":"radio_buttons","project_connection_options":[{"id":41,"title":"Start"},{"id":42,"title":"End"}]}]}"""
    /**
     * The journals path answers with an empty body, and the success test treats that answer as a
     * completed post.
     */
    private val school = SignedInSchool(
        "student",
        mapOf(
            "/api/mobile/student/ib/pbl/7" to settings,
            "/api/mobile/student/ib/pbl/7/project/journal_entries/journals" to ""
        )
    )

    @After
    fun stopServer() = school.shutdown()

    /**
     * Two connections means the settings answer has been applied, and the cleared flag means the
     * form accepts input.
     */
    private fun openForm(type: JournalAttachmentType): AddJournalEntryViewModel =
        school.viewModel<AddJournalEntryViewModel>("ARG_ID" to 7, "ARG_TYPE" to type).also { vm ->
            school.awaitUntil { vm.state.connections.size == 2 && !vm.state.loadingAndActionButtonDisabled }
        }

    /**
     * Only POSTs matter to these tests, since the form's loading is done with GETs.
     */
    private fun posts() = school.requests.filter { it.method == "POST" }

    @Test
    fun addingAJournalEntryPostsItWithTheCheckedOutcomesAndOptionsAndShowsSuccess() {
        val vm = openForm(JournalAttachmentType.JOURNAL)
        // Events are gathered from here on, so the collection starts before the click that
        // produces the success event.
        val events = school.events(vm)
        assertEquals(listOf("Inquiry", "Reflection"), vm.state.outcomes.map { it.title })

        TitleChangedHandler(vm)("Week 3")
        // outcomes[1] is Reflection, id 12, which gives project_journal_outcome_ids [12].
        OutcomeCheckedChangeHandler(vm)(vm.state.outcomes[1], true)
        val skills = vm.state.connections[0]
        // The first Skills option is Research, id 31.
        ConnectionOptionCheckedChangeHandler(vm)(skills, skills.options[0], true)
        vm.onRichTextResult("<p>We measured the river.</p>")
        AddClickHandler(vm)()
        school.awaitUntil { events.any { it is ShowQuickAddActionSuccessEvent } }

        val post = posts().single()
        assertEquals("/api/mobile/student/ib/pbl/7/project/journal_entries/journals", post.path)
        // Both sides are parsed first, so key order does not matter; description stays an empty
        // string because the test never sets it.
        assertEquals(
            JsonParser.parseString("""{"title":"Week 3","description":"","body":"<p>We measured the river.</p>",
                "project_journal_outcome_ids":[12],"project_connection_option_ids":[31]}"""),
            JsonParser.parseString(post.body.readUtf8())
        )
        val success = events.filterIsInstance<ShowQuickAddActionSuccessEvent>().single()
        // The subtitle is checked against the resource string filled with the project title taken
        // from settings.
        assertEquals(
            school.app.getString(R.string.journal_entry_add_success_subtitle, "Climate project"),
            success.subtitleRes.resolve(school.app)
        )
        // The button is enabled again after a successful post.
        assertFalse(vm.state.loadingAndActionButtonDisabled)
    }

    @Test
    fun aCheckBoxConnectionKeepsOtherChoicesWhileARadioConnectionKeepsOnlyTheLastOne() {
        val vm = openForm(JournalAttachmentType.JOURNAL)
        val toggle = ConnectionOptionCheckedChangeHandler(vm)
        // Both Skills options end up checked, but checking End in Stage unchecks Start, which
        // leaves [false, true].
        repeat(2) { i -> vm.state.connections[0].let { toggle(it, it.options[i], true) } }
        repeat(2) { i -> vm.state.connections[1].let { toggle(it, it.options[i], true) } }

        assertEquals(listOf(true, true), vm.state.connections[0].options.map { it.checked })
        assertEquals(listOf(false, true), vm.state.connections[1].options.map { it.checked })
    }

    @Test
    fun aBlankBodyOrABadVideoLinkIsMarkedOnTheFormAndNothingIsPosted() {
        val blank = school.app.getString(R.string.can_t_be_blank)
        val journal = openForm(JournalAttachmentType.JOURNAL)
        // A body of only spaces counts as blank.
        journal.onRichTextResult("  ")
        AddClickHandler(journal)()
        school.awaitUntil { journal.state.journalBodyError.isNotEmpty() }
        assertEquals(blank, journal.state.journalBodyError)
        assertFalse(journal.state.loadingAndActionButtonDisabled)

        // A second form on the same school; it shares the recorded requests, so the final check
        // covers both forms.
        val video = openForm(JournalAttachmentType.VIDEO)
        AddClickHandler(video)()
        school.awaitUntil { video.state.videoUrlError.isNotEmpty() }
        assertEquals(blank, video.state.videoUrlError)
        // Once something is entered, the error switches from blank to the invalid link message.
        VideoUrlChangeHandler(video)("not a link")
        AddClickHandler(video)()
        school.awaitUntil { video.state.videoUrlError.isNotEmpty() }
        assertEquals(school.app.getString(R.string.invalid_url), video.state.videoUrlError)

        // Neither form posts while it shows an error.
        assertEquals(emptyList<String>(), posts().map { it.path })
    }

    @Test
    fun aPhotoThatFailsToUploadPostsNoEntry() {
        // Only the entry's path is given an answer here; none is set for the /api/mobile/photos
        // upload, and the test expects the flow to stop after that call.
        school.answers["POST /api/mobile/student/ib/pbl/7/project/journal_entries/photos"] = ""
        val vm = openForm(JournalAttachmentType.PHOTOS)
        val events = school.events(vm)
        val photo = File(school.app.cacheDir, "river.jpg").apply { writeText("jpeg") }
        // The authority string has to match the app's FileProvider for the content Uri to resolve.
        vm.addAttachments(listOf(FileProvider.getUriForFile(school.app, "co.quarira.mobilemanagebac.fileprovider", photo)))
        TitleChangedHandler(vm)("Week 3")
        AddClickHandler(vm)()
        // Waits for the upload attempt and for the button to be enabled again, which marks the end
        // of the failed submit.
        school.awaitUntil { school.sent("POST", "/api/mobile/photos").isNotEmpty() && !vm.state.loadingAndActionButtonDisabled }

        // The upload is the only POST, so the entry itself was never sent.
        assertEquals(listOf("/api/mobile/photos"), posts().map { it.path })
        assertFalse(events.any { it is ShowQuickAddActionSuccessEvent })
    }
}
