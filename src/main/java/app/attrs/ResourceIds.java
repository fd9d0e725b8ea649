/*
 * Groups attribute resource IDs into five public static arrays holding one to eleven entries; the
 * array references are final, yet their elements can still be overwritten by any caller.
 */
package app.attrs;

public final class ResourceIds {
    public static final int[] colorAttrs = {0x010100d0, 0x7f04017b, 0x7f0401bb, 0x7f0401c8, 0x7f040287, 0x7f0403c3, 0x7f0403c4, 0x7f0403c5, 0x7f0403c6, 0x7f0403c7, 0x7f04057c};
    public static final int[] iconAttrs = {0x7f0405e3};
    public static final int[] layoutAttrs = {0x010104ee, 0x7f040002, 0x7f04034a, 0x7f0406c7};
    public static final int[] sizeAttrs = {0x01010003, 0x010101ed, 0x7f040045, 0x7f040392};
    public static final int[] styleAttrs = {0x01010001, 0x010100d0, 0x7f040582};
}
