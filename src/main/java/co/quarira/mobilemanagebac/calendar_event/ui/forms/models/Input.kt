package co.quarira.mobilemanagebac.calendar_event.ui.forms.models

/**
 * Input data structure
 *
 * Some properties are used under some Type conditions. Refer to code execution for details.
 *
 * @property type underlying element type (refer to [Element.Type])
 * @property switch binary data
 * @property text string data
 * @property number integer number
 * @property items multiple selection
 */
data class Input(
    val type: Type,
    val switch: Boolean = true,
    val text: String = "",
    val number: Long = 0,
    val items: List<Int> = listOf()
) {
    enum class Type {
        TEXT,
        BOOL,
        SELECTION,
        NUMBER,
        NONE
    }


    /**
     * Only TEXT and BOOL produce a value here. NUMBER and SELECTION come back as empty strings.
     */
    val result: String
        get() = when (type) {
            Type.NONE -> ""
            Type.TEXT -> text
            Type.BOOL -> switch.toString()
            Type.SELECTION -> ""
            Type.NUMBER -> ""
        }

    /**
     * The template is matched against this input's own type. NUMBER and NONE always satisfy it.
     */
    fun satisfies(
        template: Input
    ): Boolean {
        var yes = true
        when (type) {
            Type.TEXT -> {
                // the template text is treated as a regular expression
                val regex = Regex(template.text)
                yes = regex.containsMatchIn(text)
            }

            Type.BOOL -> {
                if (template.switch != switch)
                    yes = false
            }

            Type.SELECTION -> {
                // Every template item must be present here, and an empty template list is always
                // satisfied.
                yes = items.containsAll(template.items)
            }

            else -> {}
        }
        return yes
    }
}
