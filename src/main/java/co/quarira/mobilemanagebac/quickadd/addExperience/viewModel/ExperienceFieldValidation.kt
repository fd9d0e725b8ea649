package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

import android.util.Patterns
import app.ui2.ResourceHelper
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import resources.PhoneValidationResult

/**
 * Checks of the optional supervisor contact fields of the add-experience form, run on the
 * validator the form's view model is given.
 */
object ExperienceFieldValidation {
    /**
     * Plain Int statuses, so callers compare against these constants, and the three values must
     * stay distinct.
     */
    const val EMAIL_EMPTY = 1
    const val EMAIL_VALID = 2

    /** The status the forms treat as an invalid e-mail address. */
    const val EMAIL_INVALID = 3
}

/**
 * A blank address is allowed (the supervisor e-mail is optional); otherwise the address must
 * match the platform's e-mail pattern.
 */
fun ResourceHelper.validateEmail(email: String): Int = when {
    // Whitespace-only input such as "   " counts as empty, not invalid.
    email.isBlank() -> ExperienceFieldValidation.EMAIL_EMPTY
    Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> ExperienceFieldValidation.EMAIL_VALID
    else -> ExperienceFieldValidation.EMAIL_INVALID
}

/**
 * A blank number is allowed; otherwise the number, read with [countryCode] as its default region,
 * must be a valid number.
 */
fun ResourceHelper.validate(phoneNumberValue: String, countryCode: String): PhoneValidationResult {
    // Whitespace-only input also counts as empty.
    if (phoneNumberValue.isBlank()) return PhoneValidationResult.EMPTY
    val util = PhoneNumberUtil.getInstance()
    return try {
        // [countryCode] is used only for numbers without a leading "+"; a "+" number carries its
        // own country code.
        if (util.isValidNumber(util.parse(phoneNumberValue, countryCode))) PhoneValidationResult.VALID
        else PhoneValidationResult.INVALID
    } catch (e: NumberParseException) {
        // Text that cannot be read as a number reports INVALID instead of throwing.
        PhoneValidationResult.INVALID
    }
}
