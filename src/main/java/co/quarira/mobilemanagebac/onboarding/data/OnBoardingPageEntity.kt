/*
 * Holds one onboarding page's optional text, image reference, phone and tablet drawable ids, and
 * spannable drawable ids.
 */
package co.quarira.mobilemanagebac.onboarding.data

import androidx.annotation.DrawableRes

data class OnBoardingPageEntity(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    @DrawableRes val imageResource: Int? = null,
    @DrawableRes val tabletImageResource: Int? = null,
    val spannableResources: List<Int>? = null
)
