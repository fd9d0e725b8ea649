/*
 * Bundles several one-line adapters into one stateless class, so any instance can serve as an
 * insets listener, a component factory, a spec provider, a lazy-holder function and a pair
 * combiner. Each callback forwards straight to one other call and returns its result. The static
 * helpers build strings for callers and share no state with the callbacks.
 */
package androidx.activity;

import android.util.Pair;
import android.view.View;

import combiners.PairCombiner;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator;
import com.pspdfkit.internal.utilities.LazyObjectHolder;
import com.pspdfkit.internal.utilities.rx.Optional;
import com.pspdfkit.ui.PdfOutlineView;

import insets.InsetsListener;
import insets.WindowInsetsState;

import java.util.List;

import providers.Spec;
import providers.SpecProvider;
import providers.SpecSource;
import providers.Specs;

import registry.ComponentContainer;
import registry.Factory;

import text.TextValue;

public final class d0_2 implements InsetsListener, Factory, SpecProvider, LazyObjectHolder.Function, PairCombiner {
    /**
     * Appends the number after the prefix, so ("page", 7) gives "page7".
     */
    public static String d(String s1, int i) {
        return new StringBuilder(s1).append(i).toString();
    }

    /**
     * The value goes through append(Object), so its toString is used and null becomes "null".
     */
    public static String f(String s1, TextValue value) {
        return new StringBuilder(s1).append(value).toString();
    }

    /**
     * Returns the builder itself so the caller can keep appending.
     */
    public static StringBuilder g(String s1) {
        return new StringBuilder().append(s1);
    }

    // Maps an ordinal (1..3) to its stage name; other values give "null".
    public static String h(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (i == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    // Maps an ordinal (1..3) to its diff operation name; other values give "null".
    public static String i(int i) {
        if (i == 1) {
            return "DELETE";
        }
        if (i == 2) {
            return "INSERT";
        }
        if (i == 3) {
            return "EQUAL";
        }
        return "null";
    }

    /**
     * Only casts, so a first argument that is not an Optional, or a second that is not a List,
     * throws ClassCastException.
     */
    @Override
    public Pair combine(Object o, Object o1) {
        return new Pair<>((Optional) o, (List) o1);
    }

    @Override
    public void apply(Object o) {
        ((PdfOutlineView.OutlinePagerAdapter) o).refreshItemsVisibility();
    }

    @Override
    public Spec provide(SpecSource source) {
        return Specs.create(source, SpecProvider.Defaults.Standard.INSTANCE);
    }

    @Override
    public WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        return PdfActivityUserInterfaceCoordinator.f(view, insets);
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.a(container);
    }
}
