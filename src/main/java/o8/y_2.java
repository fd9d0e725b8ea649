package o8;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Falls back to setting view bounds directly through the hidden setLeftTopRightBottom call.
 */
public class y_2 extends x_2 {

	/**
	 * Static, so one failed lookup disables the call for every instance for the rest of the
	 * process.
	 */
	public static boolean N = true;

	// setLeftTopRightBottom is a hidden API; once it is missing, stop calling it.
	@SuppressLint("NewApi")
	public void k(View view, int left, int top, int right, int bottom) {

		if (N) {
			try {
				view.setLeftTopRightBottom(left, top, right, bottom);
			} catch (NoSuchMethodError e) {
				// Never reset, so later calls become no-ops instead of throwing again.
				N = false;
			}
		}
	}

}
