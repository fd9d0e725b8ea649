/*
 * Drives the share screen from the view model's state flow by turning each emitted ShareState into
 * a web view load, a login script run or user feedback. When INITIALIZED arrives, the progress bar
 * is shown and a login script is run in the web view. LoginResultCallback reads the script's JSON
 * result and, if login worked, sets AUTHENTICATED, which loads authenticateUrl. LOGGED_IN loads
 * initializedUrl, LOAD hides the progress bar, and SUCCESS and ERROR close the dialog and show a
 * message.
 */
package co.quarira.mobilemanagebac.external.activities.share

import android.view.View
import app.config.LocaleHelper
import app.util.extension.MessageUtils
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView
import co.quarira.mobilemanagebac.rentenix.util.AuthData
import co.quarira.mobilemanagebac.rentenix.util.LoginData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import flowutil.collectFlow
import kotlinx.coroutines.CoroutineScope
import share.ShareState
import timber.log.Timber

class ShareObserveCoroutine(private val fragment: ShareFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each state the flow emits goes to a new ShareStateCollector tied to the same fragment.
        fragment.viewModel.state.collectFlow(ShareStateCollector(fragment))
    }

    class ShareStateCollector(private val fragment: ShareFragment) : suspend (ShareState) -> Unit {
        override suspend fun invoke(state: ShareState) {
            when (state) {
                ShareState.AUTHENTICATED -> {
                    // With no web view, nothing loads and the state does not move on.
                    fragment.webView?.loadUrl(fragment.viewModel.authenticateUrl)
                }

                ShareState.INITIALIZED -> {
                    val binding = fragment.binding
                    binding.progressBar.setVisibility(View.VISIBLE)
                    // The progress bar is already visible here, so a missing web view leaves it
                    // showing without starting a login.
                    fragment.webView?.let { webView ->
                        val viewModel = fragment.viewModel
                        // Missing token and client id become empty strings and a missing token
                        // type falls back to "share_session". The script's result arrives later
                        // through LoginResultCallback, not as a return value.
                        ScriptWebView.evaluateScript(
                            webView,
                            viewModel.scriptEngine.getScripts().login(
                                AuthData(
                                    "",
                                    LoginData(
                                        currentLocale = LocaleHelper.getSavedLanguage(),
                                        accessToken = viewModel.mbSharedPreferences.getString(
                                            "shareToken"
                                        ) ?: "",
                                        tokenType = viewModel.mbSharedPreferences.getString(
                                            "token_type"
                                        ) ?: "share_session",
                                        client_id = viewModel.mbSharedPreferences.getString(
                                            "shareAccount"
                                        ) ?: ""
                                    )
                                )
                            ),
                            LoginResultCallback(fragment)
                        )
                    }
                }

                ShareState.LOGGED_IN -> {
                    fragment.webView?.loadUrl(fragment.viewModel.initializedUrl)
                }

                ShareState.LOAD -> {
                    val binding = fragment.binding
                    binding.progressBar.setVisibility(View.GONE)
                }

                ShareState.SUCCESS -> {
                    fragment.progressDialog?.dismiss()
                    MessageUtils.showMessage(fragment, fragment.getString(R.string.done))
                    // Closes the hosting activity, so nothing runs on this screen after success.
                    fragment.requireActivity().finish()
                }

                ShareState.ERROR -> {
                    fragment.progressDialog?.dismiss()
                    // Turns the share menu item back on so the user can try again after a failure.
                    fragment.binding.toolbar.menu.findItem(R.id.shareBtn).setEnabled(true)
                    MessageUtils.showMessage(fragment, fragment.getString(R.string.error))
                }

                else -> {}
            }
        }

        /**
         * Decides whether a login worked by checking the callback's success flag and the status
         * field parsed from the result JSON.
         */
        class LoginResultCallback(private val fragment: ShareFragment) :
            (Boolean, String, Exception?) -> Unit {
            override fun invoke(success: Boolean, result: String, exception: Exception?) {
                // A TypeToken keeps the generic map type, which Gson would lose if it were given
                // the raw HashMap class.
                val statusType = object : TypeToken<HashMap<String, Any>>() {}.type
                val statusValue = try {
                    // Gson reads untyped JSON numbers as Double. {"status":302} gives 302.0, which
                    // is accepted, while a missing field, the string "200" or bad JSON all give
                    // 0.0, which counts as an error.
                    Gson().fromJson<HashMap<String, Any>>(result, statusType)["status"] as? Double ?: 0.0
                } catch (e: Exception) {
                    0.0
                }
                // Login only counts when the script reports a status from 200 to 399
                if (!success || statusValue < 200 || statusValue > 399) {
                    MessageUtils.showMessageRes(fragment, R.string.error_authenticating_share)
                } else {
                    Timber.d("Done")
                    // This new state goes back through the collector, which then loads
                    // authenticateUrl.
                    fragment.viewModel.setState(ShareState.AUTHENTICATED)
                }
            }
        }
    }

}
