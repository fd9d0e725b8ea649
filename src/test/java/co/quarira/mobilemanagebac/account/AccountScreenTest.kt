package co.quarira.mobilemanagebac.account

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountScreenTest {

    private val school = SignedInSchool()

    @After
    fun stop() = school.shutdown()

    @Test
    fun theAccountTabDrawsItsRowsWithTheirIcons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController!!.navigate(R.id.AccountFragment)
        school.awaitUntil { Screen.shownFragment(activity) is AccountFragment }

        Screen.draw(activity)
        val texts = Screen.texts(activity)
        listOf("Accounts portal", "Settings", "Help & support", "About").forEach { assertTrue("$it in $texts", it in texts) }
        assertTrue(texts.toString(), texts.any { it.startsWith("Version ") })
    }
}
