package addgoal.api

import app.network.ApiServiceFactory

/**
 * Holds only the service factory, exposed so AddGoalContinuation can build GoalApi on demand.
 */
class AddGoalRepository(val apiManager: ApiServiceFactory)
