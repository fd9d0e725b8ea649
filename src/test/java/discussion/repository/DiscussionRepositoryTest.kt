/*
 * Checks how DiscussionRepository.buildPath turns a union id, a config path and an optional event
 * category and id into a request path, using the repository taken from the app's injected
 * component.
 */
package discussion.repository

import org.robolectric.RuntimeEnvironment
import app.event2.EventCategory
import app.injection.AppComponent
import co.quarira.mobilemanagebac.App
import co.quarira.mobilemanagebac.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class DiscussionRepositoryTest {

    private val repository = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent)
        .discussionsRepositoryProvider.get()

    private fun path(union: String, config: String, type: EventCategory? = null, eventId: String? = null) =
        DiscussionRepository.buildPath(repository, union, config, type, eventId)

    @Test
    fun discussionPathsNameTheUnionExceptForProgrammeAndIbAndAddTheEventTheyBelongTo() {
        // Traced from the cases: only the first two segments of the config are kept. The union id
        // is appended for classes but not for pa or ib. A category with an id adds a lowercase
        // plural segment and the id, and a null id adds nothing.
        assertEquals("teacher/classes/42", path("42", "teacher/classes"))
        assertEquals("teacher/pa", path("42", "teacher/pa"))
        assertEquals("student/ib", path("42", "student/ib/extra"))
        assertEquals("teacher/classes/42/tasks/9", path("42", "teacher/classes/more", EventCategory.TASK, "9"))
        assertEquals("teacher/classes/42", path("42", "teacher/classes", EventCategory.TASK, null))
    }
}
