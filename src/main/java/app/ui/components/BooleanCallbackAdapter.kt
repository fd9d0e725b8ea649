package app.ui.components

class BooleanCallbackAdapter(
    private val onChange: (Boolean) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Throws if value is null or not a Boolean; callers must pass a Boolean.
        onChange(value as Boolean)
    }
}
