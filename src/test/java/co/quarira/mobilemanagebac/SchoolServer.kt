package co.quarira.mobilemanagebac

import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.security.KeyStore

/**
 * The school's server for tests: a local HTTPS server whose certificate the JVM trusts. The app
 * reaches `https://<host>/`, so [start] stores "localhost:<port>" as the host the app reads.
 */
object SchoolServer {
    private const val PEM = "schoolserver.pem"
    private const val STORE_PASSWORD = "schoolserver"

    /** Makes the certificate and has the JVM trust it; the runner calls this before the app starts. */
    fun trustCertificate() {
        // The PEM property marks the work as done. Later calls, start among them, reuse the same
        // certificate.
        if (System.getProperty(PEM) != null) return
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        // The certificate and its key go to a file named in a system property, which the whole JVM
        // shares, so every server serves the certificate the trust store holds.
        val pem = File.createTempFile("schoolserver", ".pem").apply { deleteOnExit() }
        pem.writeText(certificate.certificatePem() + certificate.privateKeyPkcs8Pem())
        val trustStore = File.createTempFile("schoolserver", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("schoolserver", certificate.certificate)
            // Stored under a password: the JDK reads a PKCS12 trust store saved with an empty one as empty.
            trustStore.outputStream().use { store(it, STORE_PASSWORD.toCharArray()) }
        }
        // These are set before the JVM's default TLS context is made, as that context reads them
        // when it is created.
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD)
        System.setProperty(PEM, pem.path)
    }

    /** Starts a server with the trusted certificate; the caller stores [host] of it as "shareHost". */
    fun start(): MockWebServer {
        trustCertificate()
        val certificate = HeldCertificate.decode(File(System.getProperty(PEM)).readText())
        val certificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        return MockWebServer().apply {
            // false: the server answers every request over HTTPS and tunnels no proxy.
            useHttps(certificates.sslSocketFactory(), false)
            start()
        }
    }

    /**
     * The port is known only after start.
     */
    fun host(server: MockWebServer) = "localhost:${server.port}"
}
