package com.valvonix.core.network

import okhttp3.tls.HandshakeCertificates

/**
 * Where the app fetches its mobile config, where it sends feedback, which host its internet probe opens, and which
 * certificates it trusts besides the system ones. A build points these at its servers; the start
 * command and tests point them at a server on this machine.
 */
object NetworkSetting {
    var configUrl = "https://staticfiles.example/"
    var feedbackUrl = "https://feedback.example/"
    var probeHost = "www.google.com"
    var probePort = 80
    var trustedCertificates: HandshakeCertificates? = null
}
