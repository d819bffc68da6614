/*
 * Shows a progress bar and a "step current / total" caption, but only when the selected payment
 * type requires verification. The payment type comes from a remembered StepViewVM whose flow is
 * collected starting from null, so nothing renders until a type is known. current and total are
 * passed unchanged to ProgressHorizontal and into the caption.
 */
package com.valvonix.feature.payment_methods.view.components.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.old.primary60
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.view.components.old.ProgressHorizontal
import com.valvonix.resource.ui.theme.Gray100 as gray100
import com.valvonix.resource.ui.theme.Gray80 as gray80

@Composable
fun StepView(current: Int, total: Int) {
    val vm = remember { StepViewVM() }
    val paymentType = vm.selectedPaymentType.collectAsState(null).value

    // An unset payment type hides the whole view, and so does one whose verificationRequired is
    // false.
    if (paymentType != null && paymentType.verificationRequired) {
        ProgressHorizontal(
            modifier = Modifier.padding(horizontal = 16.dp),
            pageCount = total,
            currentPage = current,
            height = 4.dp,
            color = primary60,
        )

        // Leaves an 8.dp gap between the bar and the caption.
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The label, the space and the numbers are separate Texts, so only the numbers get the
            // forced direction below.
            Text(text = stringResource(id = R.string.pm_step), color = gray100)
            Text(text = " ")
            // Forcing left-to-right keeps the fraction laid out as, for example, 2 / 5 even when
            // the surrounding layout is right-to-left.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Text(text = "$current / $total", color = gray80)
            }
        }
    }
}
