package quickadd.joinlesson

import app.network.ApiServiceFactory

/**
 * Only holds the service factory that the request coroutines read.
 */
class JoinEvdeRelAndSubmitCourseworkRepository(
    val apiManager: ApiServiceFactory
)
