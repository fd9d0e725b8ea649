/*
 * Builds ViewPager2 pages of task lists for one subject, class and academic year. The upcoming
 * page comes first, and a completed page follows when the flag allows it.
 */
package co.quarira.mobilemanagebac.allaLio.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tasktype.TaskListType
import taskslist.TasksAndDeadlinesFragment

class AllaLioPagerAdapter(
    parentFragment: Fragment,
    private val hasCompletedTab: Boolean,
    private val subjectId: String,
    private val classId: String,
    private val academicYear: String
) : FragmentStateAdapter(parentFragment) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) TasksAndDeadlinesFragment.newInstance(TaskListType.UPCOMING, subjectId, classId, academicYear)
        else TasksAndDeadlinesFragment.newInstance(TaskListType.COMPLETED, subjectId, classId, academicYear)
    }

    /**
     * With a single page, position 1 is never requested, so the completed list appears only when
     * hasCompletedTab is true.
     */
    override fun getItemCount() = if(hasCompletedTab) 2 else 1
}
