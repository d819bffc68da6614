/*
 * Gates two-factor authentication on the platform config flag: when the flag is off, both methods
 * return early without calling status2FA. Otherwise each calls status2FA, and the check reports
 * 2FA as available for any status other than FORBIDDEN.
 */
package com.valvonix.domain.security.interactor

import com.valvonix.domain.auth.interactor.Auth2FAInteractor
import com.valvonix.domain.auth.repository.model.response.Status2FAValue
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.config.domain.model.ConfigModal

class SecurityInteractor {
    private val auth2FAInteractor = Auth2FAInteractor()
    private val configInteractor = ConfigInteractor
    val config: ConfigModal = configInteractor.config

    suspend fun checkOpenSecurity2FAAvailable(): Boolean {
        if (!config.configPlatform.options.is2FaEnabled) return false

        val status2FA = auth2FAInteractor.status2FA()
        return status2FA != Status2FAValue.FORBIDDEN
    }

    suspend fun update2FaStatus() {
        if (!config.configPlatform.options.is2FaEnabled) return
        // The returned status is discarded here, unlike in the check above.
        auth2FAInteractor.status2FA()
    }
}
