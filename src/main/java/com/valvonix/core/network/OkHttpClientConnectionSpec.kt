package com.valvonix.core.network

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Restricts the client to a modern TLS connection spec using TLS 1.2.
 */
fun OkHttpClient.Builder.setConnectionSpecTLSv12() = connectionSpecs(
    listOf(
        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build()
    )
).apply {
    NetworkSetting.trustedCertificates?.let { sslSocketFactory(it.sslSocketFactory(), it.trustManager) }
}
