/*
 * Holds one goal's fields and, when executed, posts them as a single request through a service
 * built from the repository's factory.
 */
package addgoal.api

import co.quarira.mobilemanagebac.quickadd.addGoal.data.AddGoalBody

class AddGoalContinuation(
    private val repository: AddGoalRepository,
    private val title: String,
    private val description: String,
    private val startDate: String,
    private val endDate: String
) {
    suspend fun execute() {
        val api = repository.apiManager.createService(GoalApi::class.java)

        // Nothing is returned, and any exception from the call is not caught here, so it reaches
        // the caller.
        api.addGoal(
            AddGoalBody(
                title,
                description,
                startDate,
                endDate
            )
        )
    }
}
