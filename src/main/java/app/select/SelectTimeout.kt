package app.select

/**
 * Timeout length in milliseconds; zero or negative values make registration select immediately.
 */
class SelectTimeout(
    val timeMillis: Long
)
