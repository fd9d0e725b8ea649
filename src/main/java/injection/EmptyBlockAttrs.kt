package injection

/**
 * The attributes EmptyBlockView reads from its layout tag, in ascending id order as
 * obtainStyledAttributes needs them: 0 background, 1 image, 2 message and 3 title.
 */
object EmptyBlockAttrs {
    /**
     * obtainStyledAttributes returns values by position in this array; the readers' indices must
     * change with any reordering.
     */
    val attrs: IntArray = intArrayOf(
        android.R.attr.background,
        android.R.attr.src,
        android.R.attr.text,
        android.R.attr.title,
    )
}
