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

    /**
     * Per-account flag, like "NEED_TO_SHOW_ON_BOARDING": true until the stashed-features screen has
     * been shown once for the account.
     */
    fun needToShowStashedFeatures(): Boolean =
        mbSharedPreferences.getBoolean(accountKey("NEED_TO_SHOW_STASHED_FEATURES"), true)

    fun setNeedToShowStashedFeatures(value: Boolean) {
        mbSharedPreferences.putBoolean(accountKey("NEED_TO_SHOW_STASHED_FEATURES"), value)
    }
}
