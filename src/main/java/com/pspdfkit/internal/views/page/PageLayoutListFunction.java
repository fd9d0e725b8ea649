/*
 * Adapts PageLayout.applyToList into a one-argument function; the argument must be a List.
 */
package com.pspdfkit.internal.views.page;

import java.util.List;

import o10.e_2;

public final class PageLayoutListFunction implements e_2 {
    @Override
    public final Object apply(Object obj) {
        return PageLayout.applyToList((List) obj);
    }
}
