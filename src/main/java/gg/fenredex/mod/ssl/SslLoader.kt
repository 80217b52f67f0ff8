package gg.fenredex.mod.ssl

import java.io.FileNotFoundException
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.apache.logging.log4j.LogManager

/**
 * Trusts the JDK's default roots plus the certificates loaded from the mod's resources.
 */
object SslLoader {
    private val logger = LogManager.getLogger()
    private val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    private val defaultTrustManager = trustManagerOf(null)

    @Volatile
    private var loadedTrustManager: X509TrustManager? = null

    @JvmStatic
    val trustManager: X509TrustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
            defaultTrustManager.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                (loadedTrustManager ?: throw e).checkServerTrusted(chain, authType)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> =
            defaultTrustManager.acceptedIssuers + (loadedTrustManager?.acceptedIssuers ?: emptyArray())
    }

    @JvmStatic
    val ctx: SSLContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }

    fun load(resource: String) {
        try {
            val certificate = SslLoader::class.java.getResourceAsStream(resource)?.use {
                CertificateFactory.getInstance("X.509").generateCertificate(it)
            } ?: throw FileNotFoundException(resource)
            synchronized(keyStore) { keyStore.setCertificateEntry(resource, certificate) }
        } catch (e: Exception) {
            logger.warn("Could not load certificate $resource, skipping it: $e")
        }
    }

    fun finish() {
        if (keyStore.size() > 0) loadedTrustManager = synchronized(keyStore) { trustManagerOf(keyStore) }
        logger.info("Loaded ${keyStore.size()} certificates")
    }

    private fun trustManagerOf(keyStore: KeyStore?): X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore) }.trustManagers.filterIsInstance<X509TrustManager>().first()
}
