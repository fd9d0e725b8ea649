package popup

/**
 * Codes of the "add" actions offered in a unit's stream popup, and the mapping from the action
 * names the server sends to those codes.
 */
object PopupActionHelper {
    /**
     * The codes are 1 to 7 and distinct. Changing one changes what fromFeatureName returns for its
     * name. Names are matched exactly, case included, and unknown names give null.
     */
    const val POPUP_ACTION_WEBSITE_OR_VIDEO = 1
    const val POPUP_ACTION_LINKS_FILES = 2
    const val POPUP_ACTION_PHOTOS = 3
    const val POPUP_ACTION_NOTES = 4
    const val POPUP_ACTION_OSC_STUDY = 5
    const val POPUP_ACTION_SELF_LESSON = 6
    const val POPUP_ACTION_FACE_TO_FACE = 7

    /** Returns the code for an action name, or null for a name that is no add action. */
    @JvmStatic
    fun fromFeatureName(name: String): Int? = when (name) {
        "add_unit_website_or_video" -> POPUP_ACTION_WEBSITE_OR_VIDEO
        "add_or_link_unit_files" -> POPUP_ACTION_LINKS_FILES
        "add_unit_photos" -> POPUP_ACTION_PHOTOS
        "add_unit_note" -> POPUP_ACTION_NOTES
        "add_exercise" -> POPUP_ACTION_OSC_STUDY
        "add_lesson_experience" -> POPUP_ACTION_SELF_LESSON
        "add_online_lesson" -> POPUP_ACTION_FACE_TO_FACE
        else -> null
    }
}
