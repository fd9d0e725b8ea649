/*
 * Material bottom navigation bar that accepts up to six menu items instead of five.
 */
package co.quarira.mobilemanagebac.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class FariaBottomNavigationView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {

    override fun getMaxItemCount() = 6

}
