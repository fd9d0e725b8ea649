package fragments2;

import android.content.Context;

import com.google.common.collect.o0_2;

import entrypoints.ChangedFlagsKt;

public final class ContextFlags {

    public interface FlagProvider {
        o0_2<Boolean> getFlags();
    }

    public static boolean isDisabled(Context context) {
        o0_2<Boolean> flags = ((FlagProvider) ChangedFlagsKt.get(context, FlagProvider.class)).getFlags();
        com.google.gson.internal.b_2.u(flags.n <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        // With nothing bound the method answers true; otherwise it returns the first bound value.
        if (flags.isEmpty()) {
            return true;
        }
        return (Boolean) ((com.google.common.collect.a_2) flags.v_4()).next();
    }
}
