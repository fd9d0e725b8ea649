/*
 * Adapts a two-argument function into a Comparator: compare invokes the function on both operands
 * and narrows the returned Number to an int, so any other return type fails with
 * ClassCastException.
 */
package compat;

import java.util.Comparator;

import functions.BinaryFunction;

public final class ComparatorAdapter implements Comparator {
    public final BinaryFunction comparison;

    public ComparatorAdapter(ChatMemberCard chatMemberCard) {
        this.comparison = chatMemberCard;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        BinaryFunction function = this.comparison;
        return ((Number) function.invoke(first, second)).intValue();
    }
}
