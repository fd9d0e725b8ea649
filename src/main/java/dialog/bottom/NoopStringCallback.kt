package dialog.bottom

/**
 * String callback that ignores its argument, for bottom lists whose emoji row does nothing.
 */
object NoopStringCallback : (String) -> Unit {
    /**
     * One shared object, so every dialog can default to the same instance.
     */
    override fun invoke(value: String) {}
}
