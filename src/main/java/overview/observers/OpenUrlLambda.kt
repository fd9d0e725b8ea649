/*
 * Function object that opens any given URL through the overview fragment's openUrl.
 */
package overview.observers

import app.util.extension.openUrl
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

class OpenUrlLambda(
    private val fragment: OverviewFragment,
) : (String) -> Unit {

    override fun invoke(url: String) {
        fragment.openUrl(url)
    }
}
