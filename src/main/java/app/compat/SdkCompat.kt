package app.compat

import app.platform.BaseCompat

public class SdkCompat : BaseCompat() {

    /**
     * Holds `Build.VERSION.SDK_INT`, read reflectively; null when it cannot be read or is not positive.
     */
    public object SdkIntHolder {
        @JvmField
        public val SDK_INT: Int?

        init {
            var num: Int?
            try {
                val value = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
                num = if (value is Int) value else null
            } catch (e: Throwable) {
                // Any failure, such as a missing class or field, leaves the value null.
                num = null
            }
            // A zero, negative or non-Int value becomes null, so callers see either a positive
            // level or null.
            SDK_INT = if (num != null && num > 0) num else null
        }
    }
}
