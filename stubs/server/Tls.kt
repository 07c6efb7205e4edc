package stubs

import java.io.File
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * The stand-in's TLS: a certificate authority (one a JVM) and a server certificate it signs for
 * every name in the hosts file (the one jdk.net.hosts.file names, else stubs/hosts).
 */
class Tls {
    val hosts: List<String> = File(System.getProperty("jdk.net.hosts.file") ?: "stubs/hosts").readLines()
        .map { it.substringBefore('#').trim() }
        .filter { it.isNotEmpty() }
        .flatMap { it.split(Regex("\\s+")).drop(1) }
        .filter { it != "localhost" }

    val authority: HeldCertificate = AUTHORITY

    val server: HandshakeCertificates = HandshakeCertificates.Builder()
        .heldCertificate(
            HeldCertificate.Builder()
                .signedBy(authority)
                .commonName(hosts.first())
                .apply { hosts.forEach(::addSubjectAlternativeName) }
                .build(),
            authority.certificate,
        )
        .build()

    /**
     * Makes this JVM trust the authority: writes a trust store of it and the JVM's default trust
     * anchors, and names it in javax.net.ssl.trustStore. The default TrustManagerFactory reads that
     * store whenever a trust manager is made, as OkHttp does for each client built with default
     * trust after this call.
     */
    fun trustInThisJvm() {
        val defaults = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>()
            .flatMap { it.acceptedIssuers.asList() }
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        defaults.forEachIndexed { i, certificate -> store.setCertificateEntry("default-$i", certificate) }
        store.setCertificateEntry("stand-in", authority.certificate)
        val file = File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
    }

    private companion object {
        const val PASSWORD = "stand-in"

        /**
         * One a JVM: a client that outlives its test (coil's image loader is one a JVM, with the
         * trust of the test that first loaded an image) still trusts the next test's stand-in.
         */
        val AUTHORITY: HeldCertificate = HeldCertificate.Builder()
            .certificateAuthority(0)
            .commonName("Stand-in for the app's servers")
            .build()
    }
}
