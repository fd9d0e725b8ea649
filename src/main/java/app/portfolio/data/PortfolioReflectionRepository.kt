package app.portfolio.data

import app.network.ApiServiceFactory

/**
 * Only holds the API factory for reflection calls.
 */
data class PortfolioReflectionRepository(val apiManager: ApiServiceFactory)
