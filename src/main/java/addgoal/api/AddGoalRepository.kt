package addgoal.api

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

/**
 * Holds only the service factory, exposed so AddGoalContinuation can build GoalApi on demand.
 */
class AddGoalRepository(val apiManager: ApiServiceFactory) {

    /**
     * Posts the goal; a failed request comes back as an error result instead of throwing.
     */
    suspend fun addGoal(title: String, description: String, startDate: String, dueDate: String): NetworkResult<Unit> =
        executeRequest { AddGoalContinuation(this, title, description, startDate, dueDate).execute() }
}
