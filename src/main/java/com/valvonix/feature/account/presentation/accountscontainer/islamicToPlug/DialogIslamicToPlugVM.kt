/*
 * Backs a dialog that loads account types for an account and submits a type change through
 * ChangeTypeScoreAccApi. updateTypesBy fetches in the background and publishes the outcome to
 * typesAccLd, while changeTypeScoreAcc is a suspend call the caller awaits directly.
 */
package com.valvonix.feature.account.presentation.accountscontainer.islamicToPlug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valvonix.bottomseetsislamictoplug.network.ChangeTypeScoreAccApi
import com.valvonix.bottomseetsislamictoplug.network.ChangeTypeScoreAccRequest
import com.valvonix.bottomseetsislamictoplug.network.ChangeTypeScoreAccResponse
import com.valvonix.bottomseetsislamictoplug.network.GetTypesAccResponse
import com.valvonix.core.ResultCore
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogIslamicToPlugVM(
    private val changeTypeScoreAccApi: ChangeTypeScoreAccApi,
    baseViewModelParams: BaseViewModelParams
): BaseViewModel(baseViewModelParams) {

    var typesAccLd: MutableLiveData<ResultCore<GetTypesAccResponse>> = MutableLiveData()
    /**
     * Stays -1 until updateTypesBy stores the id passed with the latest type request.
     */
    var realIdAcc: Long = -1


    fun updateTypesBy(idAcc: String, realIdAcc: Long) {
        this.realIdAcc = realIdAcc
        // Any exception from the fetch is published as ResultCore.Failure.Error, so observers of
        // typesAccLd get a failure instead of no value.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            typesAccLd.postValue(ResultCore.Failure.Error(exception))
        }
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            typesAccLd.postValue(changeTypeScoreAccApi.getTypesAcc(idAcc))
        }
    }

    /**
     * Does not read realIdAcc; the caller passes the id, and any exception thrown by the API
     * reaches the caller's coroutine.
     */
    suspend fun changeTypeScoreAcc(
        realAccId: Long,
        requestedGroupId: Long
    ) : ResultCore<ChangeTypeScoreAccResponse> {
        return changeTypeScoreAccApi.changeTypeScoreAcc(
            ChangeTypeScoreAccRequest(
                realAccId,
                requestedGroupId
            )
        )
    }
}
