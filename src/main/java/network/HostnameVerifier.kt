package network

import javax.net.ssl.SSLSession

/** Accepts every host name; used by debuggable builds only. */
class HostnameVerifier : javax.net.ssl.HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
