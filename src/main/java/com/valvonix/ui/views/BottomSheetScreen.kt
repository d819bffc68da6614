/*
 * Lists the different contents a bottom sheet can show as one closed set of cases. Each case
 * carries its own text, list and callbacks, so a `when` over it can cover every case.
 */
package com.valvonix.ui.views

import com.valvonix.bottomseetsislamictoplug.network.GetTypesAccResponse

sealed class BottomSheetScreen {

    object Empty : BottomSheetScreen()

    data class CongratulationGoldState(val name: String) : BottomSheetScreen()

    data class Common(
        val title: String,
        val message: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : BottomSheetScreen()

    data class Success(
        val title: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : BottomSheetScreen()

    data class ConnectIslamic(
        val listType: List<GetTypesAccResponse.Data>,
        val onSendSelect: suspend (position: Int) -> String,
        val onClickBtnOk: (signSelect: Boolean) -> Unit
    ) : BottomSheetScreen()

}
