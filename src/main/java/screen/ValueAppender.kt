package screen

/**
 * Names the screens that are logged by number rather than by their view model class.
 */
object ValueAppender {

    /** 15 is the calendar filter; an unknown number is logged as the number itself. */
    fun nameOf(screen: Int): String = when (screen) {
        // Only 15 has a name; other numbered screens need a case here.
        15 -> "calendar.filter"
        else -> screen.toString()
    }
}
