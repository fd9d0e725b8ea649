/*
 * Holds an ordered element list; results maps each key to its input, and copyWith returns a new
 * Form with that key's input replaced.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms.models

data class Form(
    val elements: List<Element>
) {
    val results: Map<String, Input>
        get() = elements.associate { it.key to it.input }

    fun copyWith(key: String, input: Input): Form {
        val newElements = elements.map {
            if (it.key == key) it.copy(input = input) else it
        }
        return Form(newElements)
    }
}
