/*
 * Retrofit service with one suspending POST that sends a goal body and discards the response.
 */
package addgoal.api

import co.quarira.mobilemanagebac.quickadd.addGoal.data.AddGoalBody
import retrofit2.http.Body
import retrofit2.http.POST

interface GoalApi {
    @POST("/api/mobile/student/portfolio/goals")
    suspend fun addGoal(
        @Body addGoalBody: AddGoalBody
    )
}
