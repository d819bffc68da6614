/*
 * Renders a clickable card for one payment type, looked up by id. TabFinance keeps a TabFinanceVM
 * for the composition and collects the PaymentType flow it returns for the id. It shows nothing
 * until a non-null value arrives. TabFinanceInner then draws the optional icon and label plus a
 * trailing arrow, and a tap sends the caller's id back through onSelected.
 */
package com.valvonix.feature.payment_methods.view.components.tabFinance

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.resource.ui.theme.Gray20 as gray20
import com.valvonix.resource.ui.theme.Gray40 as gray40
import com.valvonix.resource.ui.theme.Gray70 as gray70

@Composable
fun TabFinance(
    paymentTypeId: String,
    modifier: Modifier = Modifier,
    onSelected: ((String) -> Unit)? = null
) {

    // remember keeps one TabFinanceVM across recompositions of this call site; it is built with
    // its constructor, not obtained from a ViewModel store.
    val viewModel = remember { TabFinanceVM() }
    // initial = null supplies a value before the flow's first emission, so the first frame draws
    // nothing.
    val paymentTypeState = viewModel.paymentTypes(paymentTypeId)
        .collectAsState(initial = null)

    val paymentType = paymentTypeState.value
    // Both the initial state and any null emission hide the card entirely, with no placeholder.
    if (paymentType != null) {
        // The callback receives the paymentTypeId parameter, not the id inside the loaded
        // PaymentType.
        TabFinanceInner(type = paymentType, modifier = modifier, onClick = {
            onSelected?.invoke(paymentTypeId)
        })
    }
}

@Composable
private fun TabFinanceInner(
    type: PaymentType,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // Zero elevation with a 1dp gray border gives a flat outlined card; with a null onClick a tap
    // does nothing.
    Card(
        onClick = {
            onClick?.invoke()
        },
        shape = RoundedCornerShape(24.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, gray20),
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            // Icon and label are optional and skipped when null, but the spacers stay, so the row
            // keeps its gaps.
            type.type.icon?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "TabPayImageOne",
                    modifier = Modifier
                        .size(56.dp)
                )
            }

            Spacer(modifier = Modifier.size(16.dp))

            type.type.label?.let {
                // weight(1f) gives the label all width left after the fixed icon, spacers and
                // arrow, pushing the arrow to the end.
                Text(
                    text = stringResource(id = it),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600)
                )
            }

            Spacer(modifier = Modifier.width(24.dp))

            // 8dp padding inside the 32dp box leaves a 16dp area for the gray-tinted arrow.
            Image(
                painter = painterResource(id = R.drawable.ic_ds_arrow_small_right),
                contentDescription = "TabPayImage",
                modifier = Modifier
                    .size(32.dp)
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(gray70),
            )
        }
    }
}

@Preview
@Composable
private fun TabFinancePreview() {
    // Calls TabFinanceInner directly with a hand-built PaymentType, so the preview needs no view
    // model or interactor.
    Box(modifier = Modifier.background(gray40)) {
        TabFinanceInner(
            PaymentType(
                id = "eps",
                label = "Electronic payment system",
                type = PaymentMethod.Type.map("eps"),
                verificationRequired = true
            )
        )
    }
}
