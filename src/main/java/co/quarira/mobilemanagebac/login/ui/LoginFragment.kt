/*
 * Drives the login screen: it renders the Compose login UI, forwards every user action to
 * LoginViewModel and turns the view model's UiEvents into dialogs, navigation, native sign-in
 * flows or browser launches. In onCreate it binds to a Custom Tabs service; once bound, the
 * connection callback stores a client and session and preloads an OAuth URL, which openUrl later
 * reuses when it builds the Custom Tab. Google's native sign-in goes out through an
 * activity-result launcher whose result comes back to the view model, while Azure sign-in returns
 * through a callback into the view model. The sign-in managers are lateinit fields filled by
 * inject(), so they must be injected before any event handler or launcher result touches them.
 */
package co.quarira.mobilemanagebac.login.ui

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import auth.EndpointEntity
import auth.GoogleSignInManager
import app.base.UiEvent
import app.util.extension.openUrl as openLink
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.MicrosoftSignInManager
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import co.quarira.mobilemanagebac.login.ui.AboutFragment.AboutType.ABOUT
import co.quarira.mobilemanagebac.login.ui.AboutFragment.AboutType.SECURITY
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import co.quarira.mobilemanagebac.login.viewModel.LoginViewModel
import fragments.BaseViewModelFragment
import login.LoginFragmentInjector
import login.ui.LoginContent
import dialog.bottom.BottomListDialog
import loginstate.AboutClicked
import login.state.EndpointListLoaded
import login.state.SchoolSignInRequest
import login.state.GoogleSignInClicked
import loginstate.HideKeyboard
import login.state.LoginUiState
import login.state.MicrosoftSignInClicked
import login.state.SchoolListLoaded
import loginstate.SecurityNLegalClicked
import loginstate.SignInWithApple
import loginstate.SignInWithAzure
import loginstate.SignInWithGoogle
import loginstate.SignInWithMicrosoft
import loginstate.SignInWithOAuth
import app.ui2.createComposeView
import app.util.extension.hideKeyboard
import app.util.extension.showFragmentSnackbarRes

class LoginFragment : BaseViewModelFragment<LoginViewModel, LoginUiState>() {

    /**
     * Kept as the Lazy delegate, and the viewModel getter reads its value, so the fragment-scoped
     * LoginViewModel is created on first access.
     */
    private val viewModelLazy = viewModels<LoginViewModel>()

    /**
     * Set only when the Custom Tabs service connects and cleared on disconnect, so either field
     * may still be null when openUrl runs.
     */
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    /**
     * Filled by inject(); touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var googleSignInManager: GoogleSignInManager
    lateinit var microsoftSignInManager: MicrosoftSignInManager

    /**
     * Registered as a field initializer because the launcher must exist before the fragment is
     * created; the returned Intent data goes through the manager before the view model sees it.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val signInResult = googleSignInManager.handleSignInResult(result.data)
            viewModel.onGoogleSignInResult(signInResult)
        }

    // Keeps the Custom Tabs session and pre-loads the OAuth page once the service is bound
    private val customTabsCallback = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(
            name: ComponentName,
            client: CustomTabsClient
        ) {
            customTabsClient = client
            // Warms up the browser process with flags 0 before the session is created.
            customTabsClient?.warmup(0L)
            customTabsSession = customTabsClient?.newSession(CustomTabsCallback())
            // The URL comes from the view model at bind time, and mayLaunchUrl only hints that it
            // may be opened so the browser can start loading it early.
            val url = viewModel.buildOAuthUrl("")
            customTabsSession?.mayLaunchUrl(url.toUri(), null, null)
        }

        // Dropping both references makes later openUrl calls build the Custom Tab without a
        // session and lets createCustomTabsClient bind again.
        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
            customTabsSession = null
        }
    }

    /** Injects the Google and Microsoft sign-in managers as well as the base fields, through the component's LoginFragmentInjector, at most once. */
    override fun inject() {
        // The flag stops a second call from injecting the same fields again.
        if (!injected) {
            injected = true
            (generatedComponent() as LoginFragmentInjector).injectLoginFragment(this)
        }
    }

    override fun registerResultListeners() {
        // Another screen may ask this one to start Google sign-in
        setFragmentResultListener("key_google_sign_in") { requestKey, bundle ->
            if (bundle.getBoolean("key_google_sign_in")) {
                viewModel.onSignInGoogleClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding this early gives the service time to connect and preload before the user picks a
        // sign-in option.
        createCustomTabsClient()
    }

    override fun handleEvent(event: UiEvent) {
        // The base class sees every event first; any event not matched below does nothing here.
        super.handleEvent(event)
        when (event) {
            is EndpointListLoaded -> {
                // The lambda receives the endpoint the user taps and hands it to the view model;
                // the dialog is tagged "endpoint" in the child fragment manager.
                BottomListDialog.newInstance(
                    getString(R.string.choose_endpoint),
                    event.items,
                    null
                ) { endpoint: EndpointEntity ->
                    viewModel.onEndpointSelected(endpoint)
                }.show(childFragmentManager, "endpoint")
            }

            is HideKeyboard -> hideKeyboard()

            is SchoolListLoaded -> {
                val icon = R.drawable.ic_fallback_school
                BottomListDialog.newInstance(
                    getString(R.string.select_school),
                    event.schoolEntries,
                    icon
                ) { school: SchoolEntity ->
                    viewModel.onSchoolSelected(school)
                }.show(childFragmentManager, "schools")
            }

            is GoogleSignInClicked -> {
                // Does nothing if the fragment is no longer attached to an activity.
                activity?.apply {
                    startActivity(
                        Intent(this, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                }
            }

            is MicrosoftSignInClicked -> {
                openLink(getString(R.string.terms_privacy_policy_link))
            }

            is SchoolSignInRequest -> {
                findNavController().navigate(
                    R.id.forgotPassword,
                    bundleOf(
                        "KEY_HOST" to event.chosenEndpointHost,
                        "KEY_SCHOOL" to event.school,
                        "KEY_EMAIL" to event.email
                    ),
                    null
                )
            }

            is AboutClicked -> findNavController().navigate(AboutFragment.Directions.create(ABOUT))
            is SecurityNLegalClicked -> findNavController().navigate(
                AboutFragment.Directions.create(
                    SECURITY
                )
            )

            is SignInWithAzure -> {
                // Runs against the hosting activity, and whatever the manager passes to the
                // callback is forwarded unchanged to the view model.
                microsoftSignInManager.signIn(requireActivity(), event.clientId, event.tenantId) {
                    viewModel.onAzureSignInResult(it)
                }
            }

            is SignInWithGoogle -> {
                // With useOAuth set, Google sign-in runs in the browser under the "google"
                // provider; otherwise the native sign-in intent goes through signInLauncher and
                // comes back in its result callback.
                if (event.useOAuth) {
                    openUrl("google")
                } else {
                    signInLauncher.launch(googleSignInManager.client.signInIntent)
                }
            }

            is SignInWithOAuth -> openUrl("")
            is SignInWithMicrosoft -> openUrl("microsoft")
            is SignInWithApple -> openUrl("apple")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The arguments are positional function references, so their order must match the
        // LoginCallBacks constructor parameters or taps will reach the wrong handler.
        val callbacks = LoginCallBacks(
            viewModel::onRegionClick,
            viewModel::onToolbarTitleLongClick,
            viewModel::onSignInWithOAuthClick,
            viewModel::onSignInGoogleClick,
            viewModel::onSignInAzureClick,
            viewModel::onSignInAppleClick,
            viewModel::onEmailChange,
            viewModel::onPasswordChange,
            viewModel::onRememberMeClick,
            viewModel::onForgotPasswordClick,
            viewModel::onEmailPasswordSignInClick,
            viewModel::onEmailPasswordNextClick,
            viewModel::onEmailClearClick,
            viewModel::onPasswordNextClick,
            viewModel::onEmailNextClick,
            viewModel::onLogoClick,
            viewModel::onSecurityNLegalClick,
            viewModel::onAboutClick,
            viewModel::onPrivacyPolicyChecked,
            viewModel::onTermsPrivacyClick
        )
        val context = requireContext()
        // The Compose content reads viewModel.state directly, so the UI follows state changes
        // without any binding in this fragment.
        return createComposeView(context) {
            LoginContent(viewModel.state, callbacks)
        }
    }

    override fun showNoInternetDialog() {
        showFragmentSnackbarRes(R.string.no_internet_connection, -1)
    }

    override val viewModel: LoginViewModel get() = viewModelLazy.value


    /**
     * Builds the provider's URL through the view model and opens it in a Custom Tab, reusing the
     * warmed-up session when one exists.
     */
    fun openUrl(provider: String) {
        val newUrl = viewModel.buildOAuthUrl(provider)
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession).apply {
            // With this disabled, the URL stays in the Custom Tab instead of being handed to an
            // external app registered for it.
            setSendToExternalDefaultHandlerEnabled(false)
        }.build()
        try {
            // Throws ActivityNotFoundException when no activity can handle the intent; that case
            // shows a snackbar instead of crashing.
            customTabsIntent.launchUrl(requireActivity(), newUrl.toUri())
        } catch (e: ActivityNotFoundException) {
            showFragmentSnackbarRes(R.string.oauth_activity_not_found_exception)
        }
    }

    private fun createCustomTabsClient() {
        val context = requireActivity()
        // Skips binding when a client from an earlier connection is still held.
        if (customTabsClient != null) return

        // Returns null when no installed browser supports Custom Tabs; then nothing is bound and
        // openUrl builds its tab without a session.
        val customTabsPackage = CustomTabsClient.getPackageName(context, null) ?: return

        CustomTabsClient.bindCustomTabsService(context, customTabsPackage, customTabsCallback)
    }
}
