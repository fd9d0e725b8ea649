package app.ui.components

class BooleanCallbackAdapter(
    private val onChange: (Boolean) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws if p1 is null or not a Boolean; callers must pass a Boolean.
        onChange(p1 as Boolean)
    }
}
