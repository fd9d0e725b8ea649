package app.injection;

import a30.Function2;

import co.quarira.mobilemanagebac.UsageFlagCounter;

import java.util.function.BiConsumer;

/**
 * Adapts a Function2 to java.util.function.BiConsumer by passing both arguments to invoke.
 */
public final class InvokingBiConsumer implements BiConsumer {

    public final Function2 function;

    public InvokingBiConsumer(UsageFlagCounter usageFlagCounter) {
        this.function = usageFlagCounter;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        function.invoke(obj, obj2);
    }
}
