package account.repository

/**
 * Account activation states, each paired with a lowercase display name.
 */
enum class ActivationStatus(val displayName: String) {
    UNKNOWN("unknown"),
    ACTIVE("active"),
    INACTIVE("inactive"), ;
}
