package ko

/**
 * Where a Rentenix route came from: a standard visit, or a page script that asked for it.
 */
enum class Origin {
    /**
     * The entry names are lower case; name() and valueOf use these exact strings.
     */
    standard,
    javascript
}
