/*
 * Implements three unrelated callback interfaces in one class, and each method reads the two
 * untyped fields as different types: a function and its argument, a helper and a context for an
 * events lookup, or an annotation views factory and a PDF document. Each method casts both fields,
 * so only the method that matches how the instance was built can run without a ClassCastException.
 */
package portfolio.ui

import android.database.sqlite.SQLiteDatabase
import androidx.media3.ui.PlayerView
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.utilities.recycler.Recycler
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl
import et.r_2

internal class EventLookupCallbacks(
    val primary: Any,
    val secondary: Any,
) : PlayerView.d_2, r_2.a_2<SQLiteDatabase, Boolean>, Recycler.RecyclableItemCreator<Any> {

    override fun b() {
        val dispatch = primary as kotlin.jvm.functions.Function1<x5.m_2, Unit>
        dispatch.invoke(secondary as x5.m_2)
    }

    override fun apply(database: SQLiteDatabase): Boolean {
        val helper = primary as r_2
        val currentContext = secondary as xs.s_2
        // A null context id means there is nothing to look up, so the method reports false without
        // querying.
        val contextId = r_2.o(
            database,
            currentContext,
        ) ?: return false
        // LIMIT 1 stops the query at the first row that matches, so the result is true exactly
        // when at least one events row has this context id.
        val cursor = helper.n().rawQuery(
            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
            arrayOf(contextId.toString()),
        )
        // The cursor is closed in the finally block, even if moveToNext throws.
        return try {
            cursor.moveToNext()
        } finally {
            cursor.close()
        }
    }

    override fun create(): Any {
        val factory = primary as AnnotationViewsFactoryImpl
        val document = secondary as PdfDocument
        return AnnotationViewsFactoryImpl.g(factory, document)
    }

}
