/*
 * Maps each portfolio entry type to a class-style name string stored in apiName.
 */
package portfolio

enum class PortfolioEntryType(val apiName: String) {
    RESOURCE("PortfolioResource"),
    SUBMISSION_ORAL("CorePortfolioOralSubmission"),
    SUBMISSION_EVENT("CorePortfolioEventSubmission"),
    REFLECTION("CorePortfolioReflection")
}
