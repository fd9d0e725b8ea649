package app.portfolio.data

import app.network.ApiServiceFactory

/**
 * Holds the API factory for reflection calls and builds the delete requests.
 */
data class PortfolioReflectionRepository(val apiManager: ApiServiceFactory) {

    /** The request deleting one of the current student's reflections; run it with executeRequest. */
    fun deleteReflectionStudent(id: Int): suspend () -> Unit =
        { DeleteReflectionStudentAction(this, id)() }

    /** The request deleting a reflection of the given student; run it with executeRequest. */
    fun deleteReflectionTeacher(studentId: Int, resourceUid: Int): suspend () -> Unit =
        { DeleteReflectionTeacherAction(this, studentId, resourceUid)() }
}
