/*
 * Holds three static arrays of attribute ids, one of five entries and two of a single entry each.
 */
package attrs2;

// Attribute id arrays
public final class AttrIds {

    public static final int[] commonAttrs = {
            16842755,
            2130968578,
            2130968936,
            2130968937,
            2130970164
    };

    public static final int[] primaryAttrs = {
            2130969478
    };

    public static final int[] secondaryAttrs = {
            2130969123
    };
}
