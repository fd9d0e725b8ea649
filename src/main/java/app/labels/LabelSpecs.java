/*
 * Holds one shared constant, created once with the argument 2.
 */
package app.labels;

import androidx.appcompat.app.a0_2;

public interface LabelSpecs {
    public static final a0_2 DEFAULT_SPEC = new a0_2(2);
}
