/*
 * Holds the given PreferenceStorage on top of BaseViewModel and adds no logic of its own.
 */
package com.valvonix.app.profile.verification_payment_system

import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class VerificationPaymentSystemVM(val preferenceStorage: PreferenceStorage) : BaseViewModel() {

}
