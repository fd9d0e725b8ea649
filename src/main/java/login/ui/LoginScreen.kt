/*
 * Builds the Jetpack Compose login screen from a LoginUiState snapshot and a LoginCallBacks
 * bundle; the composables hold no login state of their own and route every user action to a
 * callback. LoginContent wraps everything in AppTheme and a Scaffold, then stacks a loading
 * overlay on top when the state says a request is running. LoginForm works in two steps keyed on
 * whether a school has been chosen: first an email field with a Next button, then a password field
 * with sign-in controls. SchoolHeader and SignInOptions key off the same state fields, so one
 * state change updates the header, form and provider buttons together.
 */
package login.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import app.ui.components.Checkbox
import app.ui.components.ValidationError
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity
import login.state.LoginUiState
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest

/**
 * Shows the chosen school's logo and name, or a generic welcome title and subtitle when no school
 * is chosen. The logo card is tappable only when a school is chosen, because the clickable
 * modifier is added only in that case. The card is capped at 96 by 96 dp and the logo fills it
 * inside a 12 dp inset, cropped to fit. Coil loads the logo with SVG decoding, shows a fallback
 * drawable while loading and an empty-image drawable if the load fails.
 */
@Composable
fun SchoolHeader(
    uiState: LoginUiState,
    callBacks: LoginCallBacks
) {
    val shape = RoundedCornerShape(12.dp)
    val chosenSchool = uiState.chosenSchool
    val managebac = stringResource(id = R.string.welcome_to_managebac)
    val logoSize = 96.dp
    Card(
        modifier = Modifier
            .padding(top = 24.dp)
            .widthIn(max = logoSize)
            .heightIn(max = logoSize)
            .clip(shape)
            .then(if (chosenSchool != null) Modifier.clickable(onClick = callBacks.onLogoClick) else Modifier),
        shape = shape,
        backgroundColor = Color.White,
        elevation = 8.dp
    ) {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(uiState.chosenSchool?.logo)
                    .decoderFactory(SvgDecoder.Factory(false))
                    .placeholder(R.drawable.ic_fallback_school)
                    .error(R.drawable.ic_image_empty)
                    .crossfade(true)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            contentScale = ContentScale.Crop
        )
    }
    Text(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        text = chosenSchool?.name ?: managebac,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.headingMedium
    )
    if (chosenSchool == null) {
        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(id = R.string.all_new_mobile_experience),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.smallRegular
        )
    }
}

/**
 * Shows the "or" divider and third-party sign-in buttons only if at least one provider applies.
 * uiState.oauthFlow is compared with true, so a null value counts as false. In the OAuth flow all
 * three buttons appear whatever the integration flags say. Otherwise Google and Microsoft each
 * follow their own flag, and Apple is never shown. For example, oauthFlow false, hasGoogle true
 * and hasMicrosoft false give the divider and the Google button only; all three flags false render
 * nothing, not even the spacer.
 */
@Composable
fun SignInOptions(
    uiState: LoginUiState,
    callBacks: LoginCallBacks
) {
    val oauthFlow = uiState.oauthFlow == true
    val hasGoogle = uiState.hasGoogleIntegration
    val hasMicrosoft = uiState.hasMicrosoftIntegration
    if (oauthFlow || hasMicrosoft || hasGoogle) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_between_sections)))
        // The two weighted dividers share the leftover row width equally, which keeps the "or"
        // label centred between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                Modifier.weight(1f),
                color = AppTheme.colors.divider
            )
            Text(
                text = stringResource(id = R.string.or),
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(start = 8.dp, end = 8.dp),
                style = AppTheme.typography.smallMedium.copy(color = AppTheme.colors.textPrimary),
            )
            Divider(
                Modifier.weight(1f),
                color = AppTheme.colors.divider
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        if (hasGoogle || oauthFlow) {
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier,
                onClick = callBacks.onSignInGoogleClick,
                text = stringResource(id = R.string.sign_in_with_google),
                icon = painterResource(id = R.drawable.ic_gdrive),
                textColor = AppTheme.colors.textPrimary,
                backgroundColor = AppTheme.colors.onPrimary,
                hasBorder = true,
                isEnabled = uiState.buttonSignInWithGoogleEnabled
            )
        }
        if (hasMicrosoft || oauthFlow) {
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier,
                onClick = callBacks.onSignInAzureClick,
                text = stringResource(id = R.string.sign_in_with_microsoft),
                icon = painterResource(id = R.drawable.ic_microsoft),
                textColor = AppTheme.colors.textPrimary,
                hasBorder = true,
                isEnabled = uiState.buttonSignInWithMicrosoftEnabled
            )
        }
        if (oauthFlow) {
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier,
                onClick = callBacks.onSignInAppleClick,
                text = stringResource(id = R.string.sign_in_with_apple),
                icon = painterResource(id = R.drawable.ic_apple_logo),
                textColor = AppTheme.colors.textPrimary,
                hasBorder = true,
                isEnabled = uiState.buttonSignInWithAppleEnabled
            )
        }
    }
}

/**
 * Screen entry point: applies AppTheme and lays out the top bar, bottom bar and body in a
 * Scaffold. The body goes to the LoginContent overload that takes padding values, so it is laid
 * out inside the bars.
 */
@Composable
fun LoginContent(
    uiState: LoginUiState,
    callBacks: LoginCallBacks
) {
    AppTheme {
        Box(
            modifier = Modifier
        ) {
            val background = AppTheme.colors.background
            Scaffold(
                topBar = { LoginScaffold(callbacks = callBacks, version = 0, state = uiState) },
                bottomBar = { LoginBottomBar(uiState = uiState, callBacks = callBacks) },
                backgroundColor = background
            ) { paddingValues ->
                LoginContent(
                    paddingValues = paddingValues,
                    state = uiState,
                    callbacks = callBacks
                )
            }
            // Inside the Box this overlay is emitted after the Scaffold, so it is drawn above the
            // whole screen.
            if (uiState.loading) {
                // Covers the whole screen while a request is in progress
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.overlay)
                ) {
                    CircularLoader(
                        Modifier.align(Alignment.Center),
                        Modifier.matchParentSize()
                    )
                }
            }
        }
    }
}

/**
 * Primary email button, followed by the shared provider buttons. It is enabled by the same
 * buttonSignInEnabled flag that enables LoginForm's Next button.
 */
@Composable
fun EmailSignIn(
    uiState: LoginUiState,
    callBacks: LoginCallBacks
) {
    ActionButton(
        modifier = Modifier,
        onClick = callBacks.onEmailClearClick,
        text = stringResource(id = R.string.sign_in_with_e_mail),
        icon = painterResource(id = R.drawable.vector_mail),
        textColor = AppTheme.colors.onPrimary,
        backgroundColor = AppTheme.colors.primary,
        hasBorder = false,
        isEnabled = uiState.buttonSignInEnabled
    )
    SignInOptions(
        uiState = uiState,
        callBacks = callBacks
    )
}

/**
 * Shows text in the primary colour and calls onClick when tapped. The tap is caught by the
 * clickable modifier on the whole Text, so any tap anywhere on the text triggers onClick; the
 * string annotation plays no part in that click.
 */
@Composable
fun LinkText(
    text: String,
    link: String,
    onClick: () -> Unit
) {
    val annotated = buildAnnotatedString {
        withStyle(
            style = SpanStyle(color = AppTheme.colors.primary)
        ) {
            append(text)
            addStringAnnotation(
                tag = link,
                annotation = "URL",
                start = length - 1,
                end = length
            )
        }
    }

    Text(
        text = annotated,
        modifier = Modifier.clickable(onClick = onClick),
        style = AppTheme.typography.mediumRegular
    )
}

/**
 * Agreement row with a checkbox and a sentence in which only the terms phrase reacts to taps.
 * Checking the box goes through onCheckedChange, while tapping the terms phrase goes through
 * onClick. The two are independent.
 */
@Composable
fun AgreementCheckbox(
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit = {}
) {
    val fontSize = 16.sp
    Row(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )

        val termsAnnotation = "KEY_ANNOTATION_TERMS"
        // The terms phrase carries an annotation whose item is termsAnnotation. The click handler
        // later finds the tapped span by matching on that item.
        val annotatedString = buildAnnotatedString {
            pushStringAnnotation(tag = "PREFIX", annotation = "prefix")
            withStyle(style = SpanStyle(fontSize = fontSize)) {
                append(stringResource(id = R.string.i_have_read_and_agreed_the))
            }
            pushStringAnnotation(tag = "TERMS", annotation = termsAnnotation)
            withStyle(
                style = SpanStyle(
                    color = Color.Blue,
                    fontSize = fontSize,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(id = R.string.managebac_terms_policies_and_agreements))
            }
            // Closes only the most recently pushed annotation, so the trailing period falls
            // outside the terms span and tapping it does nothing.
            pop()
            append(".")
        }
        // The tapped character offset is matched against annotations that cover it. The PREFIX
        // annotation may cover the same offset, so the handler filters on the item rather than
        // taking the first match. For example, a tap on the prefix text finds no annotation with
        // item termsAnnotation, so onClick is not called.
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(16.dp),
            onClick = { offset ->
                annotatedString.getStringAnnotations(start = offset, end = offset)
                    .firstOrNull { it.item == termsAnnotation }
                    ?.let { onClick() }
            }
        )
    }
}

/**
 * Email-and-password form in two steps keyed on uiState.chosenSchool. With no school, it shows the
 * email field and a Next button. Once a school is set, the Next button goes away and the form adds
 * the password field, remember-me and forgot-password controls, the Sign in button and the
 * provider buttons. The email field stays visible in both steps.
 */
@Composable
fun LoginForm(
    scrollState: ScrollState,
    uiState: LoginUiState,
    callBacks: LoginCallBacks
) {
    val chosenSchool: SchoolEntity? = uiState.chosenSchool
    val maxLandscapeWidth = 340.dp
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // In landscape the form width is the screen width capped at 340 dp. A 780 dp wide landscape
    // screen therefore gets a 340 dp column, and a 300 dp one keeps 300 dp. Portrait fills the
    // whole width and height.
    val modifier = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Modifier.width(screenWidth.coerceAtMost(maxLandscapeWidth))
    } else {
        Modifier.fillMaxSize()
    }
    Column(
        modifier = modifier
    ) {
        // A single remembered FocusRequester is passed to both the email and the password field.
        // It survives recomposition, so the two fields keep working with the same instance.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        InputFieldContainer {
            LoginEmailFieldContent(
                viewState = uiState,
                focusRequester = focusRequester,
                callbacks = callBacks,
                focusManager = focusManager
            )
        }
        // The email error sits right under the email field. It is shown in both steps because the
        // email field is always present.
        ValidationError(uiState.emailErrorText, scrollState)

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_between_sections)))
        if (chosenSchool == null) {
            // Focus is cleared before onEmailPasswordNextClick runs, so the email field no longer
            // holds focus when the callback runs.
            ActionButton(
                modifier = Modifier,
                onClick = {
                    focusManager.clearFocus()
                    callBacks.onEmailPasswordNextClick()
                },
                text = stringResource(id = R.string.next),
                textColor = AppTheme.colors.onPrimary,
                backgroundColor = AppTheme.colors.primary,
                hasBorder = false,
                isEnabled = uiState.buttonSignInEnabled
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_between_sections)))
        }

        if (chosenSchool != null) {
            InputFieldContainer {
                LoginPasswordFieldContent(
                    viewState = uiState,
                    focusRequester = focusRequester,
                    callbacks = callBacks
                )
            }
            ValidationError(uiState.passwordErrorText, scrollState)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_in_section)))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The whole label row toggles remember-me by passing the negation of the current
                // state. The checkbox itself passes the value it reports. Both report through the
                // same callback, so a tap on either updates uiState.rememberMe the same way.
                Row(
                    modifier = Modifier.clickable { callBacks.onRememberMeClick(!uiState.rememberMe) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = uiState.rememberMe,
                        onCheckedChange = { callBacks.onRememberMeClick(it) }
                    )
                    Text(
                        text = stringResource(id = R.string.remember_me),
                        modifier = Modifier.padding(start = 8.dp),
                        style = AppTheme.typography.smallRegular
                    )
                }
                // The weighted spacer takes up the free width and pushes the forgot-password link
                // to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.forgot_password_question),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable(onClick = callBacks.onForgotPasswordClick),
                    style = AppTheme.typography.smallRegular.copy(color = AppTheme.colors.primary)
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_between_sections)))
            // Unlike the Next button, this Sign in button passes no isEnabled value, so
            // buttonSignInEnabled has no effect on it.
            ActionButton(
                modifier = Modifier,
                onClick = callBacks.onEmailPasswordSignInClick,
                text = stringResource(id = R.string.sign_in),
                textColor = AppTheme.colors.onPrimary,
                backgroundColor = AppTheme.colors.primary,
                hasBorder = false
            )
            // Provider buttons appear only after a school is chosen, under the password sign-in.
            // Before that, this form shows none.
            SignInOptions(
                uiState = uiState,
                callBacks = callBacks
            )
        }
    }
}
