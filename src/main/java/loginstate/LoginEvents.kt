package loginstate

import app.base.UiEvent

/** Opens the About page. */
object AboutClicked : UiEvent

/** Opens the security and legal page. */
object SecurityNLegalClicked : UiEvent

/** Hides the soft keyboard. */
object HideKeyboard : UiEvent

/** Opens the browser OAuth page without a provider. */
object SignInWithOAuth : UiEvent

/** Opens the browser OAuth page of Microsoft. */
object SignInWithMicrosoft : UiEvent

/** Opens the browser OAuth page of Apple. */
object SignInWithApple : UiEvent

/** Starts the MSAL sign-in with the school's Azure application. */
class SignInWithAzure(val clientId: String, val tenantId: String) : UiEvent

/** Starts Google sign-in, through the browser OAuth page when [useOAuth] is set. */
class SignInWithGoogle(val useOAuth: Boolean) : UiEvent
