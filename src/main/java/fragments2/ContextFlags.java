/*
 * Turns the set of @DisableFragmentGetContextFix bindings, fetched through the application's Hilt
 * entry point, into a single boolean.
 */
package fragments2;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

/**
 * Reads the @DisableFragmentGetContextFix binding of the application component, as Hilt's
 * FragmentGetContextFix does.
 */
public final class ContextFlags {

    public interface FlagProvider {
        Set<Boolean> getFlags();
    }

    public static boolean isDisabled(Context context) {
        Set<Boolean> flags = EntryPointAccessors.fromApplication(context, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
        // At most one binding is allowed; two or more fail this check with IllegalStateException
        // before any value is read.
        Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // With no binding the result is true; otherwise the single bound Boolean is returned as it
        // is.
        if (flags.isEmpty()) {
            return true;
        }
        return flags.iterator().next();
    }
}
