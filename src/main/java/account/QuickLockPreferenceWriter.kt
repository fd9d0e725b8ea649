package account

import co.quarira.mobilemanagebac.account.ui.AccountFragment
import com.google.gson.internal.QuickLockKeyHolder

class QuickLockPreferenceWriter(
    private val fragment: AccountFragment,
    private val isEnabled: Boolean,
) : () -> Unit {

    override fun invoke() {
        val sp = fragment.accountViewModel.mbSharedPreferences
        // The key is rebuilt on each use. For example, host h and user 5 give
        // key_quick_lock_h_5, and a missing user gives _-1.
        QuickLockKeyHolder.key = ("key_quick_lock" +
                "_${sp.getString("shareHost")}" +
                "_${sp.getInt("user_id", -1)}")
        sp.putBoolean(key = QuickLockKeyHolder.key!!, value = isEnabled)
    }
}
