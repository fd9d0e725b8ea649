/*
 * Ignores the context and hands the existing pager back to AndroidView.
 */
package app.pager

import android.content.Context
import androidx.viewpager2.widget.ViewPager2

class ViewPagerFactory(private val pager: ViewPager2) { operator fun invoke(context: Context) = pager }
