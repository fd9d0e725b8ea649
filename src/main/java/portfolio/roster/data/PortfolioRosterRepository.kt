package portfolio.roster.data

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.executeRequest

/**
 * Exposes the factory internally so extension lambdas can create their own services.
 */
class PortfolioRosterRepository(internal val apiManager: ApiServiceFactory) {

    /** One page of the students matching the query and the class and grade filters, with its paging meta. */
    suspend fun getStudents(query: String, classIds: List<Int>, gradeIds: List<Long>, page: Int) =
        executeRequest { portfolioStudentsLambda(query, classIds, gradeIds, page) }
}
