/*
 * Passes the 2FA status and on/off state straight through to TwoFaLocalRepository; reads return
 * live StateFlows, and writes replace the stored value, with null allowed.
 */
package com.valvonix.domain.two_fa.interactor

import com.valvonix.domain.auth.repository.model.response.Status2FAValue
import com.valvonix.domain.two_fa.repository.TwoFaLocalRepository

class TwoFaInteractor {

    private val twoFaLocalRepository = TwoFaLocalRepository()

    fun getStatus2Fa() = twoFaLocalRepository.getStatus2Fa()

    fun isTurnedOn2Fa() = twoFaLocalRepository.isTurnedOn2Fa()

    fun setState2Fa(newState: Boolean?) = twoFaLocalRepository.setState2Fa(newState)

    fun setStatus2Fa(status2FA: Status2FAValue?) = twoFaLocalRepository.setStatus2Fa(status2FA)
}
