/*
 * Renders the explanatory content of the Islamic account bottom sheet: a heading, two description
 * paragraphs, an optional agreement link and a connect button. All display state and the button's
 * click handling come from the passed ConnectIslamicBottomSheetUiState, so the composable keeps no
 * state of its own. Tapping the link hands a fixed PDF address to whichever app handles
 * ACTION_VIEW, and tapping the button forwards to the callback held in the UI state.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes

import com.valvonix.uikit.design_system.view.button.Button
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.core.content.ContextCompat

import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState
import com.valvonix.feature.common.presentation.ui.old.mainBlue
import com.valvonix.feature.common.presentation.ui.old.paragraph01
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ContentWhatIslamicAcc(
    uiState: ConnectIslamicBottomSheetUiState
) {
    // Tied to this composition, so a job launched by openAgreementPdf is cancelled if the sheet
    // leaves the screen before the job runs.
    val scope = rememberCoroutineScope()
    // Serves both for the language check below and as the starting context for the PDF viewer
    // activity.
    val context = LocalContext.current

    // Items are stacked top-down with 16dp side padding; the spacers fix the gaps at 24, 16, 16
    // and 24 dp.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = R.string.what_is_islamic_acc),
            style = AppThemeParam.typography.title2SemiBold,
            color = AppThemeParam.colors.textHeadline
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.wgat_is_islamic_acc_description),
            style = AppThemeParam.typography.body,
            color = AppThemeParam.colors.textHeadline
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.wgat_is_islamic_acc_description_two),
            style = AppThemeParam.typography.body,
            color = AppThemeParam.colors.textHeadline
        )
        // The agreement link is only shown for the Farsi localization
        if (context.getString(R.string.language) == "fa") {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.regulations_trading_operations_islamic_acc),
                style = paragraph01,
                color = mainBlue,
                modifier = Modifier
                    .clickable { openAgreementPdf(scope, context) }
                    .fillMaxWidth()
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The button's visual state is taken straight from uiState, so the parent decides when it
        // is enabled or busy.
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(id = R.string.islamic_connect),
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = uiState.buttonStateUi,
                onClick = { onCheckCashBackClick(uiState) }
            )
        )
    }
}

private fun openAgreementPdf(scope: CoroutineScope, context: Context) {
    scope.launch {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context from LocalContext need not be an
        // Activity, and Android rejects starting an activity from a non-activity context without
        // this flag.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://static.broker.example/docs/Islamic_Trading_Account_Use_Agreement_FA.pdf"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null options bundle launches with default transition options.
        ContextCompat.startActivity(context, intent, null)
    }
}

private fun onCheckCashBackClick(
    uiState: ConnectIslamicBottomSheetUiState
) {
    // Only delegates, so the whole effect of the connect button is defined by the callback
    // supplied in uiState.
    uiState.onCheckAccountCashBack()
}
