package app.home.child

import app.ui.binding.CalendarWidgetBinding

/** Briefly shows the widget root in its pressed state. */
class ViewPressAction(private val binding: CalendarWidgetBinding) : () -> Unit {
    /**
     * The pressed state is cleared after 50 ms, so the highlight only flashes.
     */
    override fun invoke() {
        val view = binding.root
        view.isPressed = true
        view.postDelayed({ view.isPressed = false }, 50)
    }
}
