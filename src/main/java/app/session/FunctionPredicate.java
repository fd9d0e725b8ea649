/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate; test unboxes the result, so a null
 * return throws NullPointerException and a non-Boolean one throws ClassCastException.
 */
package app.session;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
