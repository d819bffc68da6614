/*
 * Holds the preference storage whose language setting the deposit screen reads when building its
 * page link.
 */
package com.valvonix.app.makedeposit

import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class MakeDepositVM(val preferenceStorage: PreferenceStorage): BaseViewModel()
