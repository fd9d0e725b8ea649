package quickadd.joinlesson

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.executeRequest

/**
 * Only holds the service factory that the request coroutines read.
 */
class JoinEvdeRelAndSubmitCourseworkRepository(
    val apiManager: ApiServiceFactory
) {

    /** The online lessons the user can join until [endTime]. */
    suspend fun getOnlineLessonsToJoin(role: String, endTime: String) =
        executeRequest { OnlineLessonsToJoinCoroutine(this, role, endTime)() }

    /** The events with coursework the user can submit until [endTime]. */
    suspend fun getEventsToSubmit(role: String, endTime: String) =
        executeRequest { EventsToSubmitCoroutine(this, role, endTime)() }
}
