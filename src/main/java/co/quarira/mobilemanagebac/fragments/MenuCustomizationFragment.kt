/*
 * Fragment that lists the host activity's tab bar items in a RecyclerView through
 * BottomMenuAdapter.
 */
package co.quarira.mobilemanagebac.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.adapter.bottom_menu.BottomMenuAdapter

class MenuCustomizationFragment : Fragment() {

    companion object {
        fun newInstance(): MenuCustomizationFragment {
            val fragmentInstance = MenuCustomizationFragment()
            return fragmentInstance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_customization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler = requireView().findViewById<RecyclerView>(R.id.menu_customization_available_items)
        // The adapter is set here because the view exists only from onViewCreated on.
        // requireActivity() is cast to MainActivity, so hosting this fragment in any other
        // activity throws a ClassCastException.
        recycler.adapter = BottomMenuAdapter((requireActivity() as MainActivity).getTabBarItems())
    }

}
