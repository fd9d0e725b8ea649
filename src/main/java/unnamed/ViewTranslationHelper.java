/*
 * Groups static helpers for a translation callback, lazy provider creation, a composer call
 * sequence and string building. It also implements a mapper that extracts a DecorationRule's value
 * and a registry callback. The instance methods read no fields, and the constructor stores neither
 * argument.
 */
package unnamed;

import android.view.translation.ViewTranslationCallback;

import app.callbacks2.AnnotationEvent;
import app.injection.AppComponent;
import caching.ProviderCache;
import compat.TranslationCallbackHolder;
import composenode.ComposeNodeUpdater;
import decoration.DecorationRule;
import functions.ValueMapper;
import listeners.ListenerRegistry;
import providers.ViewModelFactoryModule;
import y0.Composer;

public final class ViewTranslationHelper implements ValueMapper, ListenerRegistry.Callback {
    public static ViewTranslationCallback translationCallback() {
        return TranslationCallbackHolder.callback;
    }

    public static ViewModelFactoryModule createLazyPresenter(AppComponent appComponent, int id) {
        // The id selects which binding the switching provider creates; ProviderCache.wrap supplies
        // the wrapped provider.
        return ProviderCache.wrap(new AppComponent.SwitchingProvider<>(appComponent, id));
    }

    public static void applyComposition(int n, Composer composer, int n2, ComposeNodeUpdater composeNodeUpdater) {
        // Calls p with n before calling K with n2 and the updater; the two calls always run in
        // this order.
        composer.p(n);
        composer.K(n2, composeNodeUpdater);
    }

    public static void appendPair(StringBuilder sb, boolean hasSectionId, String sectionId, boolean hasOffsetX, String valueStr) {
        // Values are appended in argument order with no separators, and booleans become "true" or
        // "false". For example, (true, "a", false, "1") appends "trueafalse1".
        sb.append(hasSectionId);
        sb.append(sectionId);
        sb.append(hasOffsetX);
        sb.append(valueStr);
    }

    public ViewTranslationHelper(AnnotationEvent.EventListener eventListener, long debounceMs) {
    }

    @Override
    public Object apply(Object decorationRule) {
        // Any argument that is not a DecorationRule throws ClassCastException.
        DecorationRule decorationRuleTyped = (DecorationRule) decorationRule;
        return decorationRuleTyped.value;
    }

    @Override
    public void invoke(Object event) {
        AnnotationEvent annotationEvent = (AnnotationEvent) event;
    }
}
