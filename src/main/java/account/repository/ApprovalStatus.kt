package account.repository

/**
 * Approval states, each paired with a lowercase display name.
 */
enum class ApprovalStatus(val displayName: String) {
    UNKNOWN("unknown"),
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    BLOCKED("blocked"), ;
}
