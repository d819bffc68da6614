/*
 * View model that adds no members to BaseViewModel; the verification screen observes its state.
 */
package com.valvonix.app.withdrawalVerify

import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class WithdrawalVerificationVM: BaseViewModel() {
}
