/*
 * Keeps the account pager list and the selected page item for the accounts screen. getData first
 * reads the user profile to count completed verification steps into stepsCount, then updateAccount
 * loads the wallet and trading accounts together, saves the last account login and the account
 * count in preferences, and posts one combined list. The init block subscribes to payment results,
 * trading password events and close-trading events, and a true close-trading event reloads
 * everything. Both selection methods read ldAccountItems.value, so they only pick an item once a
 * list has been delivered.
 */
package com.valvonix.app.accountscontainer

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.data.PaymentStatus
import com.valvonix.data.ReturnResultManager
import com.valvonix.data.interactor.MainInteractor
import com.valvonix.data.interactor.ProfileInteractor
import com.valvonix.data.model.AccountInfoModel
import com.valvonix.data.model.DocumentConformState
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.AccountWalletModel
import com.valvonix.service.analytics.AnalyticsEvent
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.ui.adapters.AccountsPagerAdapter
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.unclassifiedcommonmodels.State
import kotlinx.coroutines.awaitAll

class AccountsContainerVM(
    private val mainInteractor: MainInteractor,
    val preferenceStorage: PreferenceStorage,
    context: Context,
    returnResultManager: ReturnResultManager,
    private val analyticsManager: IAnalyticsManager,
    val profileInteractor: ProfileInteractor
) : BaseViewModel() {

    private val _selectedAccount = MutableLiveData<AccountsPagerAdapter.Item>()
    val selectedAccount: LiveData<AccountsPagerAdapter.Item> = _selectedAccount
    val paymentCommand = SingleLiveEvent<PaymentStatus>()
    val showPaymentDialogCommand = SingleLiveEvent<OkDialogCommand>()

    private val _ldAccountItems = MutableLiveData<List<AccountsPagerAdapter.Item>>()
    val ldAccountItems: LiveData<List<AccountsPagerAdapter.Item>> = _ldAccountItems

    val restoredStatus = MutableLiveData<Boolean>()

    /**
     * Written from an IO coroutine in getData and read elsewhere, so it is volatile; its value is
     * from 1 to 4.
     */
    @Volatile
    var stepsCount = 0

    init {
        //region Payment Returning (payment usecase)
        returnResultManager.paymentSubject.subscribe {
            // postValue accepts emissions from any thread, while the setValue below needs the main
            // thread.
            paymentCommand.postValue(it)
        }.untilDestroy()
        //endregion

        //region Trading password
        mainInteractor.tradingPassword.subscribe {
            restoredStatus.value = true
        }.untilDestroy()
        //endregion

        //region close trading
        mainInteractor.isCloseTrading.subscribe(
            { onNext ->
                if (onNext)
                    // Only true emissions reload the data; errors go to the empty handler.
                    getData()
            }, {}
        ).untilDestroy()
        //endregion
    }

    /**
     * Counting starts at 1 and adds one each for an email identity, a phone identity and an
     * accepted document matched by the last stored UUID. For example, email plus an accepted
     * document but no phone gives 3. If the profile attributes are null, call is never invoked.
     */
    private suspend fun getVerificationCountSuccess(call: (Int) -> Unit) {
        val userId = preferenceStorage.userId
        profileInteractor.getUser(userId, successUser = {
            it.data?.attributes?.let { profile ->
                // Counting starts from one completed step
                var verificationCount = 1
                val lastUUID = preferenceStorage.getLastUuidVerificationDocument
                // Increment count identity verify (email)
                if (profile.emailIdentity.uid != null) verificationCount++
                // Increment count identity verify (phone ID)
                if (profile.phoneIdentity.uid != null) verificationCount++
                // Increment count identity verify (document ID)
                val document = profile.getDocumentIdentity(lastUUID)

                if (document?.status == DocumentConformState.Accepted) verificationCount++
                call.invoke(verificationCount)
            }
        }, errorUser = {
            if (it is State.Error) handleState(it)
        })
    }

    fun onFirebaseEvent(key: AnalyticsEvent) = analyticsManager.sendFirebaseEvent(key)
    fun isShowWithdrawableVerify() = preferenceStorage.getWithdrawableVerify()
    fun setWithdrawableVerify(isShow: Boolean) = preferenceStorage.setWithdrawableVerify(isShow)

    fun showPaymentDialog(@StringRes content: Int, listener: () -> Unit) {
        showPaymentDialogCommand.postValue(
            OkDialogCommand(
            contentId = content,
            btnOk = R.string.cancel,
            okBtnListener = listener,
            cancelBtnListener = {}
        ))
    }

    /**
     * The callback starts a second IO coroutine because updateAccount is suspend and the callback
     * is a plain lambda. stepsCount is set before the list is reloaded.
     */
    fun getData() {
        launchIO {
            getVerificationCountSuccess(call = { verificationCount ->
                launchIO {
                    this@AccountsContainerVM.stepsCount = verificationCount
                    updateAccount()
                }
            })
        }
    }

    /**
     * Returns as soon as the coroutine is launched, so callers cannot wait here for the list.
     */
    suspend fun updateAccount() {
        launchIO {
            val itemList = ArrayList<AccountsPagerAdapter.Item>()

            // Both requests start before awaitAll, so they run concurrently. The accounts listener
            // only posts a state that differs from the current one.
            val result = listOf(
                mainInteractor.getAccountWalletAsync(showExceptionByException = {}),
                mainInteractor.getAccountsAsync(preferenceStorage.currentLanguage, listener = {
                    if (state.value != it) state.postValue(it)
                })
            ).awaitAll()

            // The results are untyped and are sorted at runtime. Because the wallet result comes
            // first in the list, the wallet item precedes the accounts. An empty account list
            // still passes the all check, which stores -1 and a count of 0.
            result.forEach { item ->
                (item as? List<*>)?.takeIf { list -> list.all { it is AccountInfoModel } }?.let { arr ->
                    val lastAccountNumberMt = (arr.lastOrNull() as AccountInfoModel?)?.attributes?.login?.toLong() ?: -1L
                    preferenceStorage.setLastAccountNumberMt(lastAccountNumberMt)
                    preferenceStorage.setAccountsCount(arr.size)
                    if (arr.isNotEmpty()) { itemList.addAll(arr.map { AccountsPagerAdapter.Item.FilledAccountModel(it as AccountInfoModel) }) }
                }
                if (item is AccountWalletModel) { itemList.add(AccountsPagerAdapter.Item.FilledAccountWalletModel(item)) }
            }
            _ldAccountItems.postValue(itemList)
        }
    }

    /**
     * A null index, NO_POSITION or an out-of-range index keeps the current selection. For example,
     * index 2 with two items reposts the existing item. With no selection yet, nothing is posted
     * at all.
     */
    fun onPageSelectedUpdate(selectIndex: Int? = null) {
        // Don't forget update list when data was changed
        val indexSelectedAccount = selectIndex.takeIf {
            it != RecyclerView.NO_POSITION
        }?.let { localPosition ->
            ldAccountItems.value?.getOrNull(localPosition)
        }
        _selectedAccount.value?.let { existedAccount ->
            _selectedAccount.postValue(indexSelectedAccount ?: existedAccount)
        }
    }


    /**
     * Pages outside the current list are ignored.
     */
    fun onPageSelected(page: Int) {
        ldAccountItems.value?.getOrNull(page)?.let {
            _selectedAccount.postValue(it)
        }
    }

    var isResumeAfterDeposit = false
}
