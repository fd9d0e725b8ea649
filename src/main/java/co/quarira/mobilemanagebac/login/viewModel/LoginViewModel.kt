/*
 * Holds the login screen in a single LoginUiState, which every handler replaces with a modified
 * copy. One-off actions, such as showing a list, starting a provider sign-in or hiding the
 * keyboard, go out through sendEvent for the screen to carry out. The flow runs from endpoint
 * choice, to an e-mail lookup that yields schools, to either a password login or a provider token
 * handed to loginThirdParty. Repository calls run in scope coroutines, with loading set true
 * before and false after. SecurePrefs seeds the first state and later receives the share host, the
 * remember-me flag and the privacy-policy acceptance.
 */
package co.quarira.mobilemanagebac.login.viewModel

import app.base.BaseViewModelCompose
import app.config.LocaleHelper
import app.login.lookup.LookupRepository
import app.oauth.OAuthManager
import app.route.ErrorMessage
import app.ui2.ResourceHelper
import auth.EndpointConfig
import auth.EndpointEntity
import auth.GoogleSignInManager
import auth2.AuthProvider
import auth2.LoginRequest
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.GoogleSignInManager.GoogleSignInResult
import co.quarira.mobilemanagebac.login.data.MicrosoftSignInManager.AzureSignInResult
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import kotlinx.coroutines.launch
import login.state.EndpointListLoaded
import login.state.GoogleSignInClicked
import login.state.LoginUiState
import login.state.MicrosoftSignInClicked
import login.state.SchoolListLoaded
import login.state.SchoolSignInRequest
import login.state.loginThirdParty
import login.state.onEndpointSelected as selectEndpoint
import login.state.onSignInGoogleClick as signInWithGoogle
import loginstate.AboutClicked
import loginstate.HideKeyboard
import loginstate.SecurityNLegalClicked
import loginstate.SignInWithApple
import loginstate.SignInWithAzure
import loginstate.SignInWithMicrosoft
import loginstate.SignInWithOAuth
import secure.prefs.SecurePrefs

/**
 * Login screen: picks the endpoint and school, signs in with e-mail and password or through
 * Google, Microsoft, Apple or the browser OAuth page, and stores the session.
 */
class LoginViewModel(
    val oAuthManager: OAuthManager,
    val authRepository: AuthRepository,
    private val lookupRepository: LookupRepository,
    val gateway: GoogleSignInManager,
    private val endpointConfig: EndpointConfig,
    val mbSharedPreferences: SecurePrefs,
    val resourceManager: ResourceHelper,
) : BaseViewModelCompose<LoginUiState>(initialState(endpointConfig, mbSharedPreferences)) {

    /**
     * The init block runs after the super constructor has stored initialState's result, so
     * state.chosenEndpoint is already set when initialize reads it.
     */
    init {
        initialize()
    }

    /** Loads the chosen endpoint's sign-in settings, which pick the form shown: on open, and again on Retry. */
    override fun initialize() = onEndpointSelected(state.chosenEndpoint)

    /** The school host every later request of the session goes to. */
    fun saveShareHost(host: String) {
        // onForgotPasswordClick reads this same "shareHost" key back.
        mbSharedPreferences.putString("shareHost", host)
    }

    /** Keeps the user signed in across starts only when remember-me is checked. */
    fun persistRememberMe() {
        // Called from the success block handed to handleResult in onEmailPasswordSignInClick. Once
        // the flag is stored, the event sent is GoogleSignInClicked.
        mbSharedPreferences.putBoolean("remember_me", state.rememberMe)
        sendEvent(GoogleSignInClicked)
    }

    fun buildOAuthUrl(provider: String): String = oAuthManager.buildAuthorizeUrl(provider)

    /**
     * Only endpoints flagged production are offered. The long press on the title lists them all.
     */
    fun onRegionClick() = showEndpoints(endpointConfig.endpoints.filter { it.production })

    /** The long press also lists the test and staging endpoints. */
    fun onToolbarTitleLongClick() = showEndpoints(endpointConfig.endpoints)

    private fun showEndpoints(endpoints: List<EndpointEntity>) {
        // Each endpoint becomes a row, and the chosen row is the one whose id equals the current
        // endpoint's id. The items are copied into an ArrayList before they are sent.
        val items = endpoints.map {
            DialogItemEntity(
                title = it.name,
                iconResId = it.iconResource,
                chosen = it.id == state.chosenEndpoint.id,
                source = it
            )
        }
        sendEvent(EndpointListLoaded(ArrayList(items)))
    }

    fun onEndpointSelected(endpoint: EndpointEntity) {
        // selectEndpoint is an imported extension run in a scope coroutine, so this call returns
        // at once. initialize goes through the same path.
        scope.launch { selectEndpoint(endpoint) }
    }

    /**
     * A school without a url leaves any previously saved shareHost in place. A null
     * oauthIntegrations counts as empty. Microsoft needs both Azure ids: a school with only a
     * client id gets hasMicrosoftIntegration false. The password and its error are cleared for the
     * new school.
     */
    fun onSchoolSelected(school: SchoolEntity) {
        school.url?.let(::saveShareHost)
        val integrations = school.oauthIntegrations.orEmpty()
        state = state.copy(
            chosenSchool = school,
            hasGoogleIntegration = "google" in integrations,
            hasMicrosoftIntegration = school.azureClientId != null && school.azureTenantId != null,
            password = "",
            passwordErrorText = ""
        )
    }

    fun onSignInWithOAuthClick() = sendEvent(SignInWithOAuth)

    fun onSignInGoogleClick() {
        scope.launch { signInWithGoogle() }
    }

    /** The school's own Azure application signs in through MSAL; otherwise the browser page. */
    fun onSignInAzureClick() {
        val school = state.chosenSchool
        val clientId = school?.azureClientId
        val tenantId = school?.azureTenantId
        // oauthFlow != true is met by both null, the start value, and false. So with both Azure
        // ids present, MSAL is used unless the browser flow is on.
        if (state.oauthFlow != true && clientId != null && tenantId != null) {
            sendEvent(SignInWithAzure(clientId, tenantId))
        } else {
            sendEvent(SignInWithMicrosoft)
        }
    }

    fun onSignInAppleClick() = sendEvent(SignInWithApple)

    fun onGoogleSignInResult(result: GoogleSignInResult?) {
        // A null or unsuccessful Google result is dropped without any message. On success, the
        // e-mail is stored before the token login starts.
        if (result !is GoogleSignInResult.Success) return
        state = state.copy(email = result.email)
        scope.launch { loginThirdParty(result.idToken, AuthProvider.GOOGLE, "") }
    }

    fun onAzureSignInResult(result: AzureSignInResult) {
        when (result) {
            is AzureSignInResult.Success -> {
                state = state.copy(email = result.email)
                scope.launch { loginThirdParty(result.token, AuthProvider.AZURE, "") }
            }
            is AzureSignInResult.Error -> sendEvent(ErrorMessage(result.message))
        }
    }

    fun onEmailChange(email: String) {
        // A new e-mail may belong to another school, so the chosen one is dropped.
        state = state.copy(email = email, emailErrorText = "", chosenSchool = null, buttonSignInEnabled = email.isNotBlank())
    }

    fun onPasswordChange(password: String) {
        state = state.copy(password = password, passwordErrorText = "")
    }

    fun onRememberMeClick(rememberMe: Boolean) {
        state = state.copy(rememberMe = rememberMe)
    }

    fun onForgotPasswordClick() {
        // Falls back to the endpoint's apiHost while no school host has been saved.
        val host = mbSharedPreferences.getString("shareHost") ?: state.chosenEndpoint.apiHost
        sendEvent(SchoolSignInRequest(host, state.chosenSchool, state.email))
    }

    /** Looks up the schools of the e-mail; one school is chosen at once, several are offered. */
    fun onEmailPasswordNextClick() {
        // The trimmed e-mail is used only for the check and the lookup. state.email itself keeps
        // any surrounding spaces.
        val email = state.email.trim()
        if (email.isEmpty()) {
            state = state.copy(emailErrorText = resourceManager.getString(R.string.not_a_valid_email))
            return
        }
        sendEvent(HideKeyboard)
        scope.launch {
            state = state.copy(loading = true)
            val result = lookupRepository.lookupSchool(email, state.chosenEndpoint)
            state = state.copy(loading = false)
            handleResult(result) { schools ->
                val items = schools.map { DialogItemEntity(title = it.name, imageUrl = it.logo, source = it) }
                // The school list is stored before branching, so onLogoClick can offer it again.
                // With 0 schools, the e-mail error is shown. With 1, that school is chosen
                // directly. With 3, a SchoolListLoaded event is sent.
                state = state.copy(schoolList = items)
                when {
                    schools.isEmpty() -> state = state.copy(emailErrorText = resourceManager.getString(R.string.not_a_valid_email))
                    schools.size == 1 -> onSchoolSelected(schools.first())
                    else -> sendEvent(SchoolListLoaded(items))
                }
            }
        }
    }

    fun onEmailPasswordSignInClick() {
        // Only an empty password is rejected. A password made only of spaces is sent as typed,
        // while the e-mail is trimmed.
        if (state.password.isEmpty()) {
            state = state.copy(passwordErrorText = resourceManager.getString(R.string.enter_password))
            return
        }
        sendEvent(HideKeyboard)
        scope.launch {
            state = state.copy(loading = true)
            val result = authRepository.login(LoginRequest(state.email.trim(), state.password, LocaleHelper.getSavedLanguage()))
            state = state.copy(loading = false)
            handleResult(result) { persistRememberMe() }
        }
    }

    /** Also the "Sign in with email" button of the browser sign-in, which turns to the e-mail form. */
    fun onEmailClearClick() {
        state = state.copy(email = "", emailErrorText = "", chosenSchool = null, oauthFlow = false)
    }

    fun onPasswordNextClick() = onEmailPasswordSignInClick()

    fun onEmailNextClick() = onEmailPasswordNextClick()

    /** Tapping the school logo offers the looked-up schools again. */
    fun onLogoClick() {
        // With a single looked-up school, tapping the logo does nothing.
        if (state.schoolList.size > 1) sendEvent(SchoolListLoaded(state.schoolList))
    }

    fun onSecurityNLegalClick() = sendEvent(SecurityNLegalClicked)

    fun onAboutClick() = sendEvent(AboutClicked)

    fun onPrivacyPolicyChecked(checked: Boolean) {
        // Stored before the state changes, under the key initialState reads, so the choice
        // survives a restart.
        mbSharedPreferences.putBoolean("PRIVACY_POLICY_ACCEPTED", checked)
        state = state.copy(privacyPolicyChecked = checked)
    }

    fun onTermsPrivacyClick() = sendEvent(MicrosoftSignInClicked)

    private companion object {

        /** Starts on the endpoint saved by the last sign-in, or the first (global) one. */
        fun initialState(endpointConfig: EndpointConfig, prefs: SecurePrefs): LoginUiState {
            // endpoints must not be empty, since first() throws on an empty list. A saved id that
            // matches no current endpoint falls back to the first one.
            val savedId = prefs.getInt("SAVED_ENDPOINT", endpointConfig.endpoints.first().id)
            val endpoint = endpointConfig.endpoints.firstOrNull { it.id == savedId } ?: endpointConfig.endpoints.first()
            // The sign-in button starts enabled even with an empty e-mail. Only onEmailChange
            // later ties it to a non-blank e-mail.
            return LoginUiState(
                loading = false,
                chosenEndpoint = endpoint,
                chosenSchool = null,
                oauthFlow = null,
                schoolList = emptyList(),
                email = prefs.getString("shareAccount").orEmpty(),
                emailErrorText = "",
                rememberMe = prefs.getBoolean("remember_me", false),
                password = "",
                passwordErrorText = "",
                hasGoogleIntegration = false,
                hasMicrosoftIntegration = false,
                chineseStore = false,
                privacyPolicyChecked = prefs.getBoolean("PRIVACY_POLICY_ACCEPTED", false),
                buttonSignInEnabled = true,
                buttonSignInWithGoogleEnabled = true,
                buttonSignInWithMicrosoftEnabled = true,
                buttonSignInWithAppleEnabled = true
            )
        }
    }
}
