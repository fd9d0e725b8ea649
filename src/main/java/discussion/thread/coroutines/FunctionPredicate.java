/*
 * Adapts a Kotlin one-argument function into a Java Predicate by calling it and unboxing its
 * result as the test outcome.
 */
package discussion.thread.coroutines;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {

    public final int kind;
    public final Function1 function;

    public FunctionPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Every kind takes the same call; a null or non-Boolean result throws on the unboxing
        // cast.
        switch (kind) {
            case 0:
                return (boolean) this.function.invoke(obj);
            default:
                return (boolean) this.function.invoke(obj);
        }
    }
}
