/*
 * Lets the user choose which tab items appear in the menu and returns the result. `start` packs
 * the available items, the active ids and the default ids into intent extras and opens the screen
 * for a result. `onCreate` copies those extras into the view model, and edits to the view model's
 * `activeItems` during the session are what Done sends back. Done returns that list with
 * `RESULT_OK`, and the toolbar's navigation button returns `RESULT_CANCELED` with no data.
 */
package co.quarira.mobilemanagebac.ui.menu_customization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.util.LocaleManager

class MenuCustomizationActivity : AppCompatActivity() {

    companion object {

        /**
         * Request code given to `startActivityForResult`, so the caller can tell this result apart
         * from others.
         */
        const val CODE_CUSTOMIZE_MENU = 2435
        /**
         * This key is public because the caller reads the returned active ids under it. The other
         * two keys are only used inside this class.
         */
        const val KEY_ACTIVE = "active"
        private const val KEY_AVAILABLE = "available"
        private const val KEY_DEFAULT = "default"

        fun start(
            context: Activity,
            available: ArrayList<TabBarItem>,
            active: ArrayList<String>,
            default: ArrayList<String>
        ) {
            Intent(context, MenuCustomizationActivity::class.java).apply {
                putParcelableArrayListExtra(KEY_AVAILABLE, available)
                putStringArrayListExtra(KEY_ACTIVE, active)
                putStringArrayListExtra(KEY_DEFAULT, default)
                // If an instance is already in the task, it is brought forward instead of a second
                // one being created.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }.also { context.startActivityForResult(it, CODE_CUSTOMIZE_MENU) }
        }
    }

    private val viewModel by viewModels<MenuCustomizationViewModel>()

    private lateinit var localeManager: LocaleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_customization)
        // A missing extra becomes an empty list, so the view model never holds null here.
        viewModel.availableItems =
            intent.getParcelableArrayListExtra(KEY_AVAILABLE) ?: arrayListOf()
        viewModel.activeItems = intent.getStringArrayListExtra(KEY_ACTIVE) ?: arrayListOf()
        viewModel.defaultItems = intent.getStringArrayListExtra(KEY_DEFAULT) ?: arrayListOf()

        localeManager = LocaleManager.getInstance(this)

        findViewById<AppCompatTextView>(R.id.menuCustomizationTitle).text =
            localeManager.getString(R.string.menu_customizer_layout)

        findViewById<Toolbar>(R.id.menuCustomizationToolbar)
            .setNavigationOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        findViewById<Toolbar>(R.id.menuCustomizationToolbar)
            .setOnMenuItemClickListener {
                // Only the Done item produces a result. Returning false for every item means the
                // click is never reported as consumed.
                if (it.itemId == R.id.menu_done) {
                    Intent().apply {
                        // This is the view model's list at the moment Done is pressed, so it
                        // includes any reordering made on this screen.
                        putStringArrayListExtra(KEY_ACTIVE, viewModel.activeItems)
                    }.also { intent -> setResult(RESULT_OK, intent) }
                    finish()
                }
                false
            }
    }

}
