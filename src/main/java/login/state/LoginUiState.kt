package login.state

import app.base.UiState
import auth.EndpointEntity
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity

/**
 * State of the login screen
 * @param loading whether loading is in progress
 * @param chosenEndpoint the chosen endpoint
 * @param chosenSchool the school chosen by the user
 * @param oauthFlow whether the OAuth flow is used
 * @param schoolList the schools to choose from
 * @param emailErrorText error message for the email field
 * @param passwordErrorText error message for the password field
 */
data class LoginUiState(
    val loading: Boolean,

    val chosenEndpoint: EndpointEntity,
    val chosenSchool: SchoolEntity?,

    val oauthFlow: Boolean?,

    val schoolList: List<DialogItemEntity<SchoolEntity>>,

    val email: String,
    val emailErrorText: String,
    val rememberMe: Boolean,
    val password: String,
    val passwordErrorText: String,

    val hasGoogleIntegration: Boolean,
    val hasMicrosoftIntegration: Boolean,
    val chineseStore: Boolean,

    val privacyPolicyChecked: Boolean,

    val buttonSignInEnabled: Boolean,
    val buttonSignInWithGoogleEnabled: Boolean,
    val buttonSignInWithMicrosoftEnabled: Boolean,
    val buttonSignInWithAppleEnabled: Boolean
) : UiState
