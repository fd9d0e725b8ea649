package co.quarira.mobilemanagebac.calendar_event.ui.forms.models

/**
 * Form element description
 *
 * @property key - key that is used in Results as well as visibleWhen
 * @property title - title that is shown for user-change-available types
 * @property type - different types of generic view involved in rendering the form
 * @property input - the result of user changes as well as initial value
 * @property visibleWhen - maps to satisfy if collection of results satisfies the condition
 */
data class Element(
    val key: String,
    val title: String = "",
    val type: Type,
    var input: Input = Input(
        type = Input.Type.NONE
    ),
    val visibleWhen: Map<String, Input> = mapOf(),
    val required: Boolean = false
) {
    enum class Type {
        SPACE,
        DIVIDER,
        TITLE,
        TEXT,
        BOOL,
        DATE,
        TIME
    }

    /**
     * Every visibleWhen condition must hold. A condition whose key has no result is skipped, so it
     * does not hide the element.
     */
    fun isVisible(
        results: Map<String, Input>
    ): Boolean {
        var yes = true
        visibleWhen.forEach {
            if (results[it.key]?.satisfies(it.value) == false)
                yes = false
        }
        return yes
    }

    /**
     * Only required and visible elements can fail. Text must not be blank, and a date or time of
     * 0L counts as unset. Other types are always valid.
     */
    fun isValid(
        results: Map<String, Input>
    ): Boolean {
        var valid = true
        if (required && isVisible(results))
            when (type) {
                Type.TITLE,
                Type.TEXT -> if (input.text.isBlank())
                    valid = false

                Type.TIME,
                Type.DATE -> if (input.number == 0L)
                    valid = false

                else -> {}
            }
        return valid
    }
}
