/*
 * Keeps one process-wide quick lock key. It stays null until a caller assigns it, and every reader
 * then sees the last value written.
 */
package com.google.gson.internal

/**
 * Holds the quick lock preference key of the signed-in user ("key_quick_lock_<host>_<user id>")
 * once it is built, so the account screen, the home screen and logout all use the same key.
 */
object QuickLockKeyHolder {
    var key: String? = null
}
