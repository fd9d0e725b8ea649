/*
 * Pairs a SecurePrefs store with a UserRoleResolver so both travel together.
 */
package app.ui2

import secure.prefs.SecurePrefs

class RolesPreferences(
    val mbSharedPreferences: SecurePrefs,
    val rolesManager: UserRoleResolver
)
