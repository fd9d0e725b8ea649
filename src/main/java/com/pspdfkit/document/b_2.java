/*
 * Bundles small static helpers with one-method callback implementations. a and b turn a type
 * number from 1 to 6 into a key string, e turns 1 or 2 into a label, c and d record values into a
 * list, map or Parcel, and parse builds a ThreadRecord from a JSON object. The interface methods
 * cast their argument and hand it to a static method elsewhere, except invoke, which does nothing.
 */
package com.pspdfkit.document;

import android.os.Parcel;
import android.util.JsonReader;
import android.util.Pair;

import com.pspdfkit.internal.model.ImageDocumentImpl;
import com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar;

import encoding.ReportEncoder;

import events.EventListener;

import functions.ResultConsumer;
import functions.ResultMapper;

import json.PagerIndicatorKt;

import listeners.ListenerGroup;

import model.ReportList;
import model.ThreadRecord;

import parsers.ScriptBuilder;

import registry.ListenerRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class b_2 implements ResultMapper, ResultConsumer, ListenerGroup.ListenerEvent,
        PagerIndicatorKt.ObjectParser, ListenerRegistry.Callback {

    /**
     * Ignores all four arguments; no instance state is kept, so every instance behaves alike.
     */
    public b_2(EventListener.EventInfo eventInfo, int arg, long first, long second) {}

    // Maps an event type number (1..6) to its key.
    public static String a(int type) {
        if (type == 1) {
            return "events";
        }
        if (type == 2) {
            return "event";
        }
        if (type == 3) {
            return "deadlines";
        }
        if (type == 4) {
            return "tasks";
        }
        if (type == 5) {
            return "online_lessons";
        }
        // Any number outside 1 to 6 reaches throw null, which raises a NullPointerException.
        if (type != 6) {
            throw null;
        }
        return "assignments";
    }

    // Maps an event type number (1..6) to its internal key.
    public static String b(int type) {
        if (type == 1) {
            return "events";
        }
        if (type == 2) {
            return "event";
        }
        if (type == 3) {
            return "deadlines";
        }
        // Differs from a only here and for 6: b gives core_tasks for 4 and internal-assignments
        // for 6.
        if (type == 4) {
            return "core_tasks";
        }
        if (type == 5) {
            return "online_lessons";
        }
        if (type != 6) {
            throw null;
        }
        return "internal-assignments";
    }

    /**
     * Adds value to list and stores entries under the boxed key, replacing any earlier entry for
     * that key, then returns a fresh empty list presized to capacity; a negative capacity throws
     * IllegalArgumentException.
     */
    public static ArrayList c(ArrayList list, String value, int key, HashMap map, ArrayList entries, int capacity) {
        list.add(value);
        map.put(key, entries);
        return new ArrayList<>(capacity);
    }

    public static void d(Parcel parcel, int first, Integer second) {
        // Writes first, then second, so a reader must take the two ints in that order; a null
        // second fails when it is unboxed.
        parcel.writeInt(first);
        parcel.writeInt(second);
    }

    public static String e(int type) {
        if (type == 1) {
            return "EVENT";
        }
        if (type == 2) {
            return "FLUSH";
        }
        // Every other number gives the four-letter text null, not a null reference.
        return "null";
    }

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException if the argument is not a Pair.
        PdfScrollableThumbnailBar.b((Pair) o);
    }

    @Override
    public Object apply(Object o) {
        return ImageDocumentLoader.b((ImageDocumentImpl) o);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        ReportEncoder encoder = PagerIndicatorKt.encoder;
        reader.beginObject();
        String name = null;
        Integer importance = null;
        ReportList frames = null;
        while (reader.hasNext()) {
            // Fields may come in any order; a repeated key overwrites the earlier value, and
            // unknown keys are skipped, so extra fields do not fail the parse.
            String key = reader.nextName();
            switch (key) {
                case "frames":
                    frames = PagerIndicatorKt.parseArray(reader, new ScriptBuilder());
                    continue;
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "importance":
                    importance = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        String missing;
        // Gathers the absent fields before failing: with name present and importance missing,
        // missing becomes " importance" and the error reads "Missing required properties:
        // importance".
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = androidx.appcompat.app.j_2.c(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Unboxing importance is reached only after the checks above have found it set.
        return new ThreadRecord(name, importance.intValue(), frames);
    }

    @Override
    public void invoke(Object o) {
        // The listener has nothing to handle for this event.
    }
}
