package utils

import app.ui2.DateFormats
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * The current term of [terms]: the first one containing [today], named with a "current" suffix, or
 * else the one nearest to today. Moved here from ComposeUtils, which stays out of the build.
 */
public fun pickCurrentTerm(
    terms: List<TermItem>,
    resourceManager: ResourceHelper,
    today: LocalDate = LocalDate.now(Clock.system(ZoneId.systemDefault())),
): TermItem? {
    // Terms with a missing or unparseable date are dropped rather than failing the whole pick.
    val datedTerms = terms.filter { term ->
        try {
            // The null checks come first, so parse is never called with null.
            term.startsOn != null && term.endsOn != null &&
                LocalDate.parse(term.startsOn, DateFormats.serverDateFormatter) != null &&
                LocalDate.parse(term.endsOn, DateFormats.serverDateFormatter) != null
        } catch (e: Exception) {
            // A parse failure ends up here and drops only this term.
            false
        }
    }
    // The term containing today is returned at once; otherwise the term closest to today.
    return datedTerms.minByOrNull { term ->
        val start = LocalDate.parse(term.startsOn, DateFormats.serverDateFormatter)
        // These parses cannot fail, since the filter kept only terms whose dates parsed.
        val end = LocalDate.parse(term.endsOn, DateFormats.serverDateFormatter)
        if (today in start..end) {
            // This return exits pickCurrentTerm itself, not just the lambda, so the first term
            // containing today wins. Its name gets the localized "current" suffix, and an unnamed
            // term gets only the suffix.
            return term.copy(name = (term.name ?: "") + " (" + resourceManager.getString(R.string.current) + ")")
        }
        // The distance is days to the start for future terms and days since the end for past ones.
        // With today on day 10, a term from day 15 to 20 scores 5, and a term from day 1 to 8
        // scores 2 and is picked. Ties keep the earlier term. An empty list gives null.
        if (start.isAfter(today)) {
            // Today lies outside this term here, so both distances are positive and a nearer term
            // always scores lower.
            start.toEpochDay() - today.toEpochDay()
        } else {
            today.toEpochDay() - end.toEpochDay()
        }
    }
}
