/*
 * Draws a pill-shaped badge showing a payment method's status. The method comes from the caller
 * when one is passed; otherwise it comes from the selected-payment-method flow of a remembered
 * PaymentMethodStatusVM, and nothing is drawn while it is null. The status selects a strong
 * colour, used for both the icon and the label, and a light colour for the background. The icon
 * and the label are each drawn only when the status provides a resource for them.
 */
package com.valvonix.feature.payment_methods.view.components.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.old.error100
import com.valvonix.feature.common.presentation.ui.old.error40
import com.valvonix.feature.common.presentation.ui.old.link100
import com.valvonix.feature.common.presentation.ui.old.link40
import com.valvonix.feature.common.presentation.ui.old.paragraph02
import com.valvonix.feature.common.presentation.ui.old.success100
import com.valvonix.feature.common.presentation.ui.old.success40
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.resource.ui.theme.Gray10 as gray10
import com.valvonix.resource.ui.theme.Gray100 as gray100

@Composable
fun PaymentMethodStatusView(method: PaymentMethod? = null) {
    // remember keeps one view model across recompositions, so its interactor is not recreated each
    // time; it is still created when method is passed.
    val vm = remember { PaymentMethodStatusVM() }
    // The elvis operator skips the right side when method is non-null, so the flow is collected
    // only in that case; collection starts from null, so nothing shows until the first emission.
    val paymentMethod = method ?: vm.selectedPaymentMethod.collectAsState(null).value

    if (paymentMethod != null) {
        // Keyed on the status ordinal, so the colour is recomputed only when the status changes;
        // the else branch maps any other status to gray100.
        val color = remember(paymentMethod.status.ordinal) {
            when (paymentMethod.status) {
                PaymentMethod.Status.DRAFT -> gray100
                PaymentMethod.Status.REQUESTED -> link100
                PaymentMethod.Status.REJECTED -> error100
                PaymentMethod.Status.VERIFIED -> success100
                else -> gray100
            }
        }
        // The same 200.dp rounded shape is used for both the shadow and the background, so they
        // share one outline; padding comes after background, so the spacing sits inside the pill.
        Row(
            modifier = Modifier
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(200.dp))
                .background(
                    color = when (paymentMethod.status) {
                        // The light shades here pair one-to-one with the strong colours above, so
                        // for example REJECTED gets an error40 background with error100 content.
                        PaymentMethod.Status.DRAFT -> gray10
                        PaymentMethod.Status.REQUESTED -> link40
                        PaymentMethod.Status.REJECTED -> error40
                        PaymentMethod.Status.VERIFIED -> success40
                        else -> gray10
                    },
                    shape = RoundedCornerShape(200.dp),
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is optional per status and is tinted with the same strong colour as the
            // label.
            paymentMethod.status.iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "image description",
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(color = color),
                )
            }
            // The label is a string resource id, drawn in paragraph02 with its weight overridden
            // to 600.
            paymentMethod.status.label?.let {
                Text(
                    text = stringResource(it),
                    color = color,
                    style = paragraph02.merge(
                        TextStyle(
                            fontWeight = FontWeight(weight = 600),
                        ),
                    ),
                )
            }
        }
    }

}
