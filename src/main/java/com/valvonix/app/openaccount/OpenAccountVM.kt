/*
 * Empty view model for the open-account screen, adding nothing to BaseViewModel.
 */
package com.valvonix.app.openaccount

import com.valvonix.unclassifiedcommonmodels.BaseViewModel

@Suppress("UNUSED")
class OpenAccountVM : BaseViewModel()
