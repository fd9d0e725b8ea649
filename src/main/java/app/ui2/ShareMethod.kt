/*
 * Two ways of sharing, each paired with its string key.
 */
package app.ui2

enum class ShareMethod(val key: String) {

    SESSION("share_session"),
    OAUTH("oauth")
}
