package co.quarira.mobilemanagebac.login.viewModel

/**
 * Consolidation of all the callbacks that are used in the Login process
 */

data class LoginCallBacks(
    val onRegionClick: () -> Unit,
    val onToolbarTitleLongClick: () -> Unit,
    val onSignInWithOAuthClick: () -> Unit,
    val onSignInGoogleClick: () -> Unit,
    val onSignInAzureClick: () -> Unit,
    val onSignInAppleClick: () -> Unit,
    val onEmailChange: (String) -> Unit,
    val onPasswordChange: (String) -> Unit,
    val onRememberMeClick: (Boolean) -> Unit,
    val onForgotPasswordClick: () -> Unit,
    val onEmailPasswordSignInClick: () -> Unit,
    val onEmailPasswordNextClick: () -> Unit,
    val onEmailClearClick: () -> Unit,
    val onPasswordNextClick: () -> Unit,
    val onEmailNextClick: () -> Unit,
    val onLogoClick: () -> Unit,
    val onSecurityNLegalClick: () -> Unit,
    val onAboutClick: () -> Unit,
    val onPrivacyPolicyChecked: (Boolean) -> Unit,
    val onTermsPrivacyClick: () -> Unit,
)
