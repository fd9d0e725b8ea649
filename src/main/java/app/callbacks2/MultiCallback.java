/*
 * Serves as a multi-purpose callback whose two objects are cast differently in each method. apply
 * reads the events stored for one context from SQLite and collects their metadata rows in a second
 * query. It returns the list, with each event that has metadata rebuilt to include it. execute
 * records one dropped-event metric per map entry on the uploader; c forwards an emitter to
 * InstantDocumentDownloader.a; onPrecisionPicked forwards to
 * DefaultAnnotationCreationInspectorController.d; invoke only casts its argument.
 */
package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;

import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.instant.internal.client.InstantDocumentDownloader;
import com.pspdfkit.instant.internal.client.InstantJwt;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView;

import encoding.Encoding;
import eventstore.EventDatabaseHelper;
import eventstore.EventRowReader;
import eventstore.PersistedEvent;
import eventstore.StoredEvent;
import guard.ExecutionGuard;
import mediacommon.ListenerRegistry;
import metrics.LogEventDropped;
import reactive.CreateSource;
import transport.Event;
import transport.EventContext;
import upload.Uploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class MultiCallback implements ListenerRegistry.Callback, ExecutionGuard.CriticalSection, EventDatabaseHelper.DatabaseFunction, io.reactivex.rxjava3.core.i_2, PrecisionPickerInspectorView.PrecisionPickerListener {

    /**
     * Read only by invoke, where every value leads to the same cast.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public MultiCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabaseHelper eventDatabaseHelper = (EventDatabaseHelper) this.target;
        EventContext eventContext = (EventContext) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventDatabaseHelper.encoding;
        eventDatabaseHelper.getClass();
        ArrayList arrayList = new ArrayList();
        // Loads the events of the context, then attaches their stored metadata.
        Long contextId = EventDatabaseHelper.getContextId(database, eventContext);
        if (contextId != null) {
            // Reads at most the configured load batch size of rows for this context. arrayList is
            // handed to EventRowReader, which is the only way it gets filled here. If the context
            // has no id, the list stays empty.
            EventDatabaseHelper.withCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventDatabaseHelper.config.getLoadBatchSize())), new EventRowReader(eventDatabaseHelper, arrayList, eventContext));
        }
        HashMap map = new HashMap();
        // Builds a comma-separated id list: events 4, 7 and 9 give "event_id IN (4,7,9)", with no
        // comma after the last id. With no events the clause becomes "event_id IN ()", which
        // SQLite accepts and which matches no rows.
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            selection.append(((PersistedEvent) arrayList.get(i)).getId());
            if (i < arrayList.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        // Groups metadata rows by event id into sets, so an event with two rows ends up with one
        // set holding two Metadata entries.
        EventDatabaseHelper.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null), cursor -> {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new java.util.HashSet();
                    map.put(eventId, set);
                }
                set.add(new EventDatabaseHelper.Metadata(cursor.getString(1), cursor.getString(2)));
            }
            return null;
        });
        // A ListIterator is used so each event can be replaced in place with set, which keeps the
        // list's order and size.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            // Events without metadata rows keep their original PersistedEvent object. Only events
            // with entries are rebuilt as a StoredEvent with the same id and context.
            if (map.containsKey(persistedEvent.getId())) {
                Event.Builder eventBuilder = persistedEvent.getEvent().toBuilder();
                for (EventDatabaseHelper.Metadata metadata : (Set<EventDatabaseHelper.Metadata>) map.get(persistedEvent.getId())) {
                    eventBuilder.addMetadata(metadata.key, metadata.value);
                }
                listIterator.set(new StoredEvent(persistedEvent.getId(), persistedEvent.getContext(), eventBuilder.build()));
            }
        }
        return arrayList;
    }

    @Override
    public final void c(CreateSource.Emitter callback) {
        InstantDocumentDownloader.a((InstantDocumentDownloader) this.target, (InstantJwt) this.argument, callback);
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.target;
        Map map = (Map) this.argument;
        uploader.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Each entry's Integer value becomes the int argument and its String key the last
            // argument. A value that is not an Integer throws ClassCastException.
            uploader.clientMetrics.recordDroppedEvent(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AnnotationEvent annotationEvent = (AnnotationEvent) obj;
                annotationEvent.getClass();
                return;
            default:
                AnnotationEvent annotationEvent2 = (AnnotationEvent) obj;
                annotationEvent2.getClass();
                return;
        }
    }

    @Override
    public final void onPrecisionPicked(MeasurementPrecision measurementPrecision) {
        DefaultAnnotationCreationInspectorController.d((DefaultAnnotationCreationInspectorController) this.target, (MeasurementValueConfiguration) this.argument, measurementPrecision);
    }
}
