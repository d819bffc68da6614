/*
 * Backs adding or editing an EPS payment method: it reads the draft and the request states from
 * repository companion flows, writes the draft and a validity flag to the local repository, and
 * sends create or edit requests. Because the getters read companion members, every instance of
 * this class shares the same state.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentEps.Data.Eps.Companion.map
import androidx.annotation.WorkerThread

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodEpsListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.payment_methods.domain.model.PaymentEps
import com.valvonix.feature.payment_methods.domain.model.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class PmAddEpsPropsInteractor {

  private val repo = PaymentMethodsRepository()
  private val localRepository = PaymentMethodLocalRepository()

  /**
   * Suspends for as long as the calling coroutine lives, since combined StateFlows never complete.
   * Each change of the draft or the EPS list rewrites the validity flag, and no flag is written
   * while the draft is null.
   */
  suspend fun checkIsValidationData() {
    paymentEps
      .filterNotNull()
      .combine(stateEpsList) { paymentEps, epsListResult ->
        localRepository.updateCheckIsValidationData(
          paymentEps.data.attributes.number.isNotBlank() && checkWalletName(
            paymentEps.data.attributes.subtype,
            epsListResult
          )
        )
      }.collect()
  }

  /**
   * A null epsList falls back to the current EPS list. A result that isn't Success, or holds an
   * empty list, gives false; otherwise walletName "A" against names ["A","B"] gives true.
   */
  fun checkWalletName(
    walletName: String,
    epsList: Result<List<PaymentMethodEpsListResponse.Eps>>? = null
  ): Boolean {
    val epsResult = epsList ?: stateEpsList.value
    return (epsResult as? Result.Success)?.data.let { eps ->
      when {
        eps == null || eps.isEmpty() -> false
        else -> eps.any { it.name == walletName }
      }
    }
  }

  @WorkerThread
  suspend fun clearStateAddPaymentMethods() {
    repo.clearStateAddPaymentMethods()
  }

  suspend fun createEps() {
    // On a StateFlow, firstOrNull reads the current value, so with no draft nothing is sent.
    val paymentMethodEps = paymentEps.firstOrNull() ?: return
    repo.createEps(
      paymentMethodEps.map()
    )
  }

  suspend fun editEps() {
    val paymentMethodEps = paymentEps.firstOrNull() ?: return
    repo.editEps(
      paymentMethodEps.data.id,
      paymentMethodEps.map()
    )
  }

  fun updatePaymentEps(paymentEps: PaymentEps.Data.Eps) {
    localRepository.updatePaymentEps(paymentEps)
  }

  /**
   * True while either the create or the edit request is in Result.Loading.
   */
  val isLoadingAddEpsProps: Flow<Boolean>
    get() = stateCreateEps
      .combine(stateEditPaymentMethods) { stateCreateEps, stateEditPaymentMethods ->
        return@combine stateCreateEps is Result.Loading || stateEditPaymentMethods is Result.Loading
      }

  val stateEditPaymentMethods: StateFlow<Result<PaymentMethodsResponse.PaymentMethod>>
    get() = PaymentMethodsRepository.stateEditPaymentMethods

  val stateCreateEps: StateFlow<Result<PaymentMethodsResponse.PaymentMethod>>
    get() = PaymentMethodsRepository.stateAddPaymentMethods

  val paymentEps: StateFlow<PaymentEps?>
    get() = PaymentMethodLocalRepository.paymentEps

  val stateEpsList: StateFlow<Result<List<PaymentMethodEpsListResponse.Eps>>>
    get() =  PaymentMethodsRepository.stateEpsList

}
