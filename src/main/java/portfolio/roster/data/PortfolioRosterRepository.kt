package portfolio.roster.data

import app.network.ApiServiceFactory

/**
 * Exposes the factory internally so extension lambdas can create their own services.
 */
class PortfolioRosterRepository(internal val apiManager: ApiServiceFactory) {
}
