/*
 * Carries the ApiServiceFactory from which the deadline calls build DeadlineApi.
 */
package edit.deadline

import app.network.ApiServiceFactory

class EditDeadlineRepository(val apiManager: ApiServiceFactory)
