/*
 * Gathers several unrelated single-method callbacks on one class. They forward the immersive-mode
 * flag to the coordinator, pass an annotation to a static helper, and build an entry collector
 * from every registered entry. Static helpers also name integer codes and join strings. Instances
 * hold no fields, so each call depends only on its arguments and shared static state.
 */
package com.pspdfkit.internal.ui;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.views.document.SpecialModeState;
import com.pspdfkit.ui.ImmersiveModeCallback;

import java.util.Set;

import components.ComponentRegistry;
import components.Factory;

import events.EventListener;

import functions.ResultMapper;

import listeners.ListenerRegistry;

import registry.Entry;
import registry.EntryCollector;
import registry.EntryRegistrar;

public final class ImmersiveModeAdapter implements ImmersiveModeCallback, ResultMapper, Factory, ListenerRegistry.Callback {
    public ImmersiveModeAdapter(EventListener.Details details, int first, int second) {}

    /**
     * Joins the five values in order, with the Integer going through append(Object):
     * appendAll("p", 3, "a", "b", "c") gives p3abc, and a null number is written as the text null.
     */
    public static StringBuilder appendAll(String first, Integer number, String second, String third, String fourth) {
        return new StringBuilder(first).append(number).append(second).append(third).append(fourth);
    }

    // Maps a status code to its constant name.
    public static String statusName(int value) {
        if (value == 1) {
            return "OK";
        }
        if (value == 2) {
            return "BAD_CONFIG";
        }
        if (value == 3) {
            return "AUTH_ERROR";
        }
        // Codes other than 1 to 3, including 0 and negatives, return the four-letter text null
        // rather than a null reference.
        return "null";
    }

    // Maps a value type code to its constant name.
    public static String valueTypeName(int value) {
        if (value == 1) {
            return "STRING";
        }
        if (value == 2) {
            return "STRING_SET";
        }
        if (value == 3) {
            return "INT";
        }
        if (value == 4) {
            return "LONG";
        }
        if (value == 5) {
            return "FLOAT";
        }
        if (value == 6) {
            return "BOOLEAN";
        }
        // Any code outside 1 to 6 also yields the text null.
        return "null";
    }

    // Maps a result code to its constant name.
    public static String resultName(int value) {
        if (value == 1) {
            return "BoundReached";
        }
        if (value == 2) {
            return "Finished";
        }
        return "null";
    }

    @Override
    public Object apply(Object o) {
        // The cast to Annotation throws ClassCastException for any other non-null type before the
        // helper runs.
        return SpecialModeState.b((Annotation) o);
    }

    @Override
    public Object create(ComponentRegistry container) {
        Set set = container.getAll(Entry.class);
        // Lazily creates the shared registrar instance.
        EntryRegistrar registrar = EntryRegistrar.instance;
        if (registrar == null) {
            synchronized (EntryRegistrar.class) {
                // Rereads the field under the class lock, so a thread that waited there reuses the
                // instance another thread just stored instead of creating a second one.
                registrar = EntryRegistrar.instance;
                if (registrar == null) {
                    registrar = new EntryRegistrar();
                    EntryRegistrar.instance = registrar;
                }
            }
        }
        return new EntryCollector(set, registrar);
    }

    @Override
    public void invoke(Object o) {
        ((EventListener) o).getClass();
    }

    @Override // com.pspdfkit.ui.ImmersiveModeCallback
    public void isImmersiveModeEnabled(boolean z) {
        PdfActivityUserInterfaceCoordinator.g(z);
    }
}
