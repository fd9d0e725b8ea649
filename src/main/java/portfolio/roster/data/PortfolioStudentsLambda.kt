/*
 * Fetches one page of portfolio students through a service created for this call.
 */
package portfolio.roster.data

/**
 * The page size is fixed at 20, and the result is a Pair of the items and the paging meta.
 */
internal suspend fun PortfolioRosterRepository.portfolioStudentsLambda(
    query: String,
    groupIds: List<Int>,
    gradeUids: List<Long>,
    page: Int
) = apiManager.createService(PortfolioRosterApi::class.java).fetchPortfolioStudents(
    query = query,
    groupIds = groupIds,
    gradeUids = gradeUids,
    page = page,
    perPage = 20
).let { it.items to it.meta }
