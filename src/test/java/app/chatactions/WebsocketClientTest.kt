/*
 * Checks that a chat socket connection the server refuses leaves the client without a socket, and
 * that a later init against the working server still connects. The refusing server and the
 * signed-in school are both shut down after the test.
 */
package app.chatactions

import co.quarira.mobilemanagebac.AppTestRunner
import co.quarira.mobilemanagebac.SchoolServer
import co.quarira.mobilemanagebac.SignedInSchool
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class WebsocketClientTest {

    private val school = SignedInSchool()
    private val refusing = SchoolServer.start()

    @After
    fun stop() {
        refusing.shutdown()
        school.shutdown()
    }

    @Test
    fun aRefusedChatConnectionLeavesTheNextOneFree() = runBlocking {
        val client = school.component.websocketClientProvider.get()
        // The single queued 401 answers the connection attempt against the refusing server.
        refusing.enqueue(MockResponse().setResponseCode(401))
        school.prefs.putString("shareHost", SchoolServer.host(refusing))

        // withTimeout fails the test if init takes more than 10 seconds.
        withTimeout(10_000) { client.init() }
        assertNull(client.webSocket)

        // The second init reads the host again, so it now reaches the school server.
        school.prefs.putString("shareHost", SchoolServer.host(school.server))
        withTimeout(10_000) { client.init() }
        assertNotNull(client.webSocket)
    }
}
