/*
 * Empty view model whose inherited state the withdrawal fragment observes.
 */
package com.valvonix.app.withdrawal

import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class WithdrawalVM : BaseViewModel() {

}
