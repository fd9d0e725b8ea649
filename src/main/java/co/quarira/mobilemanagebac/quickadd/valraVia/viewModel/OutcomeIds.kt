/*
 * Pairs two lists of integer ids, one for learning outcomes and one for educational outcomes.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.viewModel

data class OutcomeIds(
    val learningOutcomesIds:List<Int>,
    val educationalOutcomesIds:List<Int>
)
