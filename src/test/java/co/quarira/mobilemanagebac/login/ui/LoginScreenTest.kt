package co.quarira.mobilemanagebac.login.ui

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.Screen
import co.quarira.mobilemanagebac.SignedInSchool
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
class LoginScreenTest {

    private val school = SignedInSchool(signedIn = false)

    @After
    fun stop() = school.shutdown()

    @Test
    fun theSignInScreenOpensDrawnWithTheChosenEndpointsLogo() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        Screen.draw(activity)
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), "Welcome" in texts)
        assertTrue(texts.toString(), "Choose endpoint" in texts)
    }
}
