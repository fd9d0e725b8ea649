/*
 * Country-code utilities: one converts a two-letter code to a flag emoji, the other reads the
 * mobile network's country code, with a default when it is blank.
 */
package app.media

import android.content.Context
import android.telephony.TelephonyManager
import app.config.LocaleHelper

class CountryCodeHelper(internal val context: Context) {

    companion object {
        // Maps each letter of a two-letter code to its regional indicator symbol.
        fun toFlagEmoji(countryCode: String): String {
            val upperCaseCountryCode = countryCode.uppercase(LocaleHelper.getSavedLocale())


            // Length is checked on the original string; any other length is returned unchanged.
            if (countryCode.length != 2) return countryCode

            // Offset from 'A' into the regional indicator range: for "DE", D gives 3, so 0x1F1E6 +
            // 3 = 0x1F1E9.
            val firstLetter = Character.codePointAt(upperCaseCountryCode, 0) - 'A'.code + 0x1F1E6
            val secondLetter = Character.codePointAt(upperCaseCountryCode, 1) - 'A'.code + 0x1F1E6

            return if (upperCaseCountryCode[0].isLetter() && upperCaseCountryCode[1].isLetter()) {
                String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
            } else {
                countryCode
            }
        }
    }

    fun getNetworkCountryCode(): String {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .networkCountryIso
            .uppercase(
                LocaleHelper.getSavedLocale()
            )
            .let {
                // A blank ISO value falls back to US.
                if (it.isBlank()) "US" else it
            }
    }
}
