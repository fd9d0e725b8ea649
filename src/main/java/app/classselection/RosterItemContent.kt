/*
 * Builds one roster row for the student at a given index. It folds change bits for the item scope
 * and the index into the incoming flags, then either calls composer.D() or builds the row. For the
 * row, it looks up the student, wraps it with the roster callbacks in StudentSelectContent, and
 * hands that to RosterItemContentInner with the spacing, index, shared content and enabled flag.
 */
package app.classselection

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterCallBacks
import kotlin.jvm.internal.Lambda
import y0.Composer

class RosterItemContent(
    students: l30.b_2<StudentEntity>,
    val callbacks: PortfolioRosterCallBacks,
    val spacing: Float,
    val content: l30.b_2<*>,
    val enabled: Boolean
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    val students: List<StudentEntity> = students

    override fun invoke(
        item: Any?,
        index: Any?,
        composer: Any?,
        flags: Any?
    ) {
        val itemScope = item as f0.c_2
        val itemIndex = (index as Number).toInt()
        val currentComposer = composer as Composer
        val changedFlags = (flags as Number).toInt()
        // Collect which arguments changed since the last composition
        var changed = if ((changedFlags and 6) == 0) {
            (if (currentComposer.L(itemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            changed = changed or (if (currentComposer.d(itemIndex)) 32 else 16)
        }
        // Example: flags 0x80 with both composer checks false gives 0x80 | 2 | 16 = 146, so the
        // masked value matches and composer.j() decides. Any 4 or 32 bit, or a missing 0x80,
        // breaks the match and the row is built.
        if ((changed and 0x93) == 146 && currentComposer.j()) {
            currentComposer.D()
        } else {
            // itemIndex must lie in 0 until students.size, or List.get throws.
            val studentEntity = students[itemIndex]
            val studentContent = g1.b_2.b(currentComposer, -368699492, StudentSelectContent(studentEntity, callbacks))
            e0.n_2.a(
                androidx.compose.foundation.layout.i_2.g(androidx.compose.ui.e_2.a_2.b),
                k1.b_2.a_2.b,
                false,
                g1.b_2.b(
                    currentComposer,
                    -1505022863,
                    RosterItemContentInner(
                        spacing,
                        itemIndex,
                        content,
                        enabled,
                        studentContent
                    )
                ),
                currentComposer,
                3126,
                4
            )
        }
    }
}
