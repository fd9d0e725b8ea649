package owner

/**
 * What a chat room belongs to; value is the owner type name the server sends ("IbClass", "Group",
 * "User").
 */
enum class OwnerType(val value: String) {
    /**
     * value must match the server's spelling exactly, capitals included.
     */
    IB_CLASS("IbClass"),
    GROUP("Group"),
    USER("User")
}
