package app.zalleto

import app.zalleto.repository.ZalleToRepository
import app.network.ApiServiceFactory

/**
 * Exposes the factory so flow helpers such as getZalleTo can build the API themselves.
 */
class ZalleToRepositoryProvider(val apiManager: ApiServiceFactory) : ZalleToRepository
