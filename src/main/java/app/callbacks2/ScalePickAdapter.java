/*
 * Acts as a database function or as one of two picker listeners, and reads its three stored
 * objects as different types in each role. As a database function it runs a statement, passes the
 * rows of a query to a RowHandler, and then deletes events with 16 or more attempts. The pickers
 * forward a scale pick or a slider value to static handlers, and invoke only casts.
 */
package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.internal.views.inspector.AnnotationCreationInspectorFactory;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView;
import com.pspdfkit.ui.inspector.views.ScalePickerInspectorView;
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import cursors.RowHandler;
import encoding.Encoding;
import eventstore.EventDatabaseHelper;
import mediacommon.ListenerRegistry;

public final class ScalePickAdapter implements ListenerRegistry.Callback, EventDatabaseHelper.DatabaseFunction, SliderPickerInspectorView.SliderPickerListener, ScalePickerInspectorView.ScalePickerListener {

    public final Object owner;

    /**
     * In apply this holds SQL text to execute, despite its name; onScalePicked reads it as a
     * MeasurementValueConfiguration and onValuePicked as an AnnotationTool.
     */
    public final Object configuration;

    /**
     * In apply this holds the raw query text whose rows go to the RowHandler.
     */
    public final Object precisionView;

    public ScalePickAdapter(Object owner, Object configuration, Object precisionView) {
        this.owner = owner;
        this.configuration = configuration;
        this.precisionView = precisionView;
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabaseHelper eventDatabaseHelper = (EventDatabaseHelper) this.owner;
        String statement = (String) this.configuration;
        String query = (String) this.precisionView;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventDatabaseHelper.encoding;
        eventDatabaseHelper.getClass();
        // Runs before the query, so the query sees whatever this statement changed.
        database.compileStatement(statement).execute();
        EventDatabaseHelper.withCursor(database.rawQuery(query, null), new RowHandler(2, eventDatabaseHelper));
        // Runs last, so rows with 16 or more attempts are still visible to the RowHandler before
        // they are removed; an event at 15 attempts stays.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnnotationEvent) obj).getClass();
    }

    @Override
    public final void onScalePicked(Scale scale) {
        DefaultAnnotationCreationInspectorController.f((DefaultAnnotationCreationInspectorController) this.owner, (MeasurementValueConfiguration) this.configuration, (PrecisionPickerInspectorView) this.precisionView, scale);
    }

    @Override
    public final void onValuePicked(SliderPickerInspectorView sliderPickerInspectorView, int i) {
        AnnotationCreationInspectorFactory.j((AnnotationCreationInspectorFactory) this.owner, (AnnotationTool) this.configuration, (AnnotationToolVariant) this.precisionView, sliderPickerInspectorView, i);
    }
}
