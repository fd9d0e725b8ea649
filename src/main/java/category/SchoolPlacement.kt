/*
 * School placements, each carrying the string resource used as its label.
 */
package category

import androidx.annotation.StringRes
import co.quarira.mobilemanagebac.R

enum class SchoolPlacement(@StringRes val labelRes: Int) {
    IN_SCHOOL(R.string.in_school),
    OUT_OF_SCHOOL(R.string.out_of_school)
}
