/*
 * Lets the user choose and reorder the bottom-menu tabs, and returns the chosen tab ids to the
 * activity that launched it. start() packs the available tabs, the active ids and the default ids
 * into the intent. onCreate copies them into the activity-scoped MenuCustomizationViewModel, which
 * the hosted fragment edits in place. The Done menu item reads activeItems back from that same
 * ViewModel and returns it as the result; the navigation button cancels without returning data.
 */
package co.quarira.mobilemanagebac.ui.activities.menu_customization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.ui.activities.MBTLManagerActivity
import co.quarira.mobilemanagebac.util.LocaleManager

class MenuCustomizationActivity : MBTLManagerActivity() {

    private lateinit var localeManager: LocaleManager

    companion object {
        private const val KEY_AVAILABLE = "available"
        /**
         * Public, unlike the other keys, so the caller can read the returned active ids from the
         * result intent.
         */
        const val KEY_ACTIVE = "active"
        private const val KEY_DEFAULT = "default"

        /**
         * The request code the caller should match in onActivityResult.
         */
        const val CODE_CUSTOMIZE_MENU = 2435

        fun start(context: Activity, available: ArrayList<TabBarItem>, active: ArrayList<String>, default: ArrayList<String>) {
            context.startActivityForResult(Intent(context, MenuCustomizationActivity::class.java).apply {
                putParcelableArrayListExtra(KEY_AVAILABLE, available)
                putStringArrayListExtra(KEY_ACTIVE, active)
                putStringArrayListExtra(KEY_DEFAULT, default)
                // If an instance is already in the task, it is brought to the front instead of a
                // new one being created.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }, CODE_CUSTOMIZE_MENU)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_customization)
        with(viewModels<MenuCustomizationViewModel>()) {
            // A missing extra becomes an empty list, so the ViewModel lists are never null.
            value.availableItems = intent.getParcelableArrayListExtra(KEY_AVAILABLE) ?: arrayListOf()
            value.activeItems = intent.getStringArrayListExtra(KEY_ACTIVE) ?: arrayListOf()
            value.defaultItems = intent.getStringArrayListExtra(KEY_DEFAULT) ?: arrayListOf()
        }
        localeManager = LocaleManager.getInstance(this)
        findViewById<AppCompatTextView>(R.id.menuCustomizationTitle).text = localeManager.getString(R.string.menu_customizer_layout)
        findViewById<Toolbar>(R.id.menuCustomizationToolbar).setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        findViewById<Toolbar>(R.id.menuCustomizationToolbar).setOnMenuItemClickListener {
            if(it.itemId == R.id.menu_done) {

                Intent().apply {
                    // viewModels() resolves to the same activity-scoped instance the fragment
                    // updates, so this holds the user's latest arrangement.
                    putStringArrayListExtra(KEY_ACTIVE, viewModels<MenuCustomizationViewModel>().value.activeItems)
                }.let {
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }

            }
            // Returns false even when Done was handled.
            return@setOnMenuItemClickListener false
        }
    }

}
