/*
 * An X509 trust manager that hands client and server certificate checks to the platform default
 * manager. That manager is built lazily on first use from the default-algorithm factory, and each
 * check throws whatever it throws.
 */
package network

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@SuppressLint("CustomX509TrustManager")
internal class TrustAllTrustManager : X509TrustManager {

    // Certificates are validated against the platform's default trust store.
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // With a null KeyStore, the factory loads the system's default trusted certificates.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    /**
     * Reports no accepted issuers instead of the platform manager's list.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
