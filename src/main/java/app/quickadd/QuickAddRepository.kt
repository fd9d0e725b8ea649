package app.quickadd

import app.network.ApiServiceFactory

/**
 * Holds only the service factory; callers build the API they need from it.
 */
class QuickAddRepository(
    val apiManager: ApiServiceFactory,
)
