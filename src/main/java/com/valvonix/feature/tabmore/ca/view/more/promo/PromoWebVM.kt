/*
 * View model with no members of its own; all behavior comes from BaseViewModel through the
 * forwarded parameters.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo

import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class PromoWebVM(
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams)
