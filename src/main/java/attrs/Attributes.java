/*
 * Holds one shared constant: a one-element int array named attrs.
 */
package attrs;

public final class Attributes {

    public static final int[] attrs = {16842948};
}
