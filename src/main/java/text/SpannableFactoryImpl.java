/*
 * Spannable factory, shared as a lazily created singleton, that skips copying text that is already
 * spannable.
 */
package text;

import android.text.Spannable;
import android.text.SpannableString;

public final class SpannableFactoryImpl extends Spannable.Factory {
    public static final int defaultFlag = 0;

    public static final class InstanceHolder {
        /**
         * Class initialization of the holder creates the instance once, on first access to
         * INSTANCE, even when several threads ask at the same time.
         */
        public static final SpannableFactoryImpl INSTANCE = new SpannableFactoryImpl();
    }

    @Override // android.text.Spannable.Factory
    public final Spannable newSpannable(CharSequence charSequence) {
        Spannable spannableString;
        // Spannable input comes back as the very same object, so later span changes affect the
        // caller's text; any other sequence is copied into a new SpannableString.
        if (charSequence instanceof Spannable) {
            spannableString = (Spannable) charSequence;
        } else {
            spannableString = new SpannableString(charSequence);
        }
        return spannableString;
    }
}
