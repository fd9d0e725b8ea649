/*
 * Three blocking options: none, blocking, or non-blocking.
 */
package quickadd2

enum class BlockingMode {
    NONE,
    BLOCKING,
    NON_BLOCKING
}
