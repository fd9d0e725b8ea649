/*
 * On Android P, f defers to the superclass. On other versions it calls d2.j_2.f, and stops making
 * that call after the first NoSuchMethodError.
 */
package o8;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class z_2 extends y_2 {

	/**
	 * Static, so a single failure turns the call off for every instance for the rest of the
	 * process.
	 */
	public static boolean O = true;

	@SuppressLint("NewApi")
	@Override
	public void f(int left, View view) {

		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
			super.f(left, view);
		} else if (O) {
			try {
				d2.j_2.f(left, view);
			} catch (NoSuchMethodError exception) {
				O = false;
			}
		}
	}

}
