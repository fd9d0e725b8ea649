/*
 * Full-screen activity that shows the accounts portal layout. It is opened through start, which
 * puts the service URL, the title and any optional values that were given into the Intent.
 */
package co.quarira.mobilemanagebac.ui.activities.accounts_portal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.activities.MBTLManagerActivity

class NorvaRenActivity: MBTLManagerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Removing the title must come before setContentView, or Android throws. The fullscreen
        // flag hides the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_accounts_portal)
    }

    companion object {
        fun start(context: Context, serviceURL: String, title: String, themeColor: String?, signInURL: String?, agentString: String?) {
            val intent = Intent(context, NorvaRenActivity::class.java)

            // If an instance already exists in the task, the activities above it are cleared
            // instead of another copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            intent.putExtra("serviceURL", serviceURL)
            intent.putExtra("serviceTitle", title)

            // Null optional values are left out, so the extra is absent rather than null.
            if (signInURL != null) {
                intent.putExtra("signInURL", signInURL)
            }

            if (themeColor != null) {
                intent.putExtra("themeColor", themeColor)
            }

            if (agentString != null) {
                intent.putExtra("agentString", agentString)
            }

            context.startActivity(intent)
        }
    }
}
