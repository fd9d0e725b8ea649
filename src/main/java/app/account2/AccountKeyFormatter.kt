package app.account2

import secure.prefs.SecurePrefs

class AccountKeyFormatter(
    val mbSharedPreferences: SecurePrefs
) {
    /**
     * A missing "shareAccount" value gives an empty suffix, so "k" becomes "k_".
     */
    fun accountKey(key: String): String {
        val shareAccount = mbSharedPreferences.getString("shareAccount") ?: ""
        return key + "_" + shareAccount
    }
}
