/*
 * Draws a row for the currently selected payment method: an icon loaded from its URL, a title, a
 * secondary line and a status view beneath them. The view model is remembered across
 * recompositions, and its flow is collected as state starting from null, so nothing is drawn until
 * a method is emitted. The title and secondary line are chosen by payment type, falling back to
 * localized labels or empty text where a field is missing.
 */
package com.valvonix.feature.payment_methods.view.components.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.common.presentation.ui.old.header03
import com.valvonix.feature.common.presentation.ui.old.paragraph02
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.view.components.status.PaymentMethodStatusView
import com.valvonix.resource.ui.theme.BlackGray3 as blackGray3
import com.valvonix.resource.ui.theme.Gray100 as gray100

@Composable
fun PaymentMethodInfoView(
    modifier: Modifier = Modifier,
) {
    // remember keeps one view model, and so one interactor, for as long as this composable stays
    // in the composition.
    val vm = remember { PaymentMethodInfoVM() }
    val context = LocalContext.current
    // Starts as null, so the first frame renders nothing; the Row appears once a non-null method
    // is emitted and goes away if null is emitted later.
    val selectedPaymentMethod by vm.getSelectedPaymentMethod().collectAsState(initial = null)
    selectedPaymentMethod?.let { paymentMethod ->
        val name = remember(paymentMethod) {
            // For example, a CRYPTO method with a null currency shows the pm_label_crypto string.
            // CARD and EPS fall back from paymentProvider, and BANK from name. Both ACARD types
            // always use the fixed label, and any other type uses name, which may be null.
            when (paymentMethod.type) {
                PaymentMethod.Type.CRYPTO -> {
                    paymentMethod.currency ?: context.getString(R.string.pm_label_crypto)
                }
                PaymentMethod.Type.BANK -> {
                    paymentMethod.name ?: context.getString(R.string.pm_label_bank)
                }
                PaymentMethod.Type.CARD -> {
                    paymentMethod.paymentProvider
                        ?: context.getString(R.string.pm_label_card)
                }
                PaymentMethod.Type.EPS -> {
                    paymentMethod.paymentProvider ?: context.getString(R.string.pm_label_eps)
                }
                PaymentMethod.Type.ACARD_GLOBAL, PaymentMethod.Type.ACARD_ME -> {
                    context.getString(R.string.pm_label_acard)
                }
                else -> {
                    paymentMethod.name
                }
            }
        }
        // Also keyed on the whole payment method, so it is recomputed whenever paymentMethod changes.
        val subName = remember(paymentMethod) {
            // Both ACARD types show the account number from accountDetail, and every other type
            // shows number. A missing value becomes an empty string, so the second line and its
            // spacer are still laid out.
            when (paymentMethod.type) {
                PaymentMethod.Type.ACARD_GLOBAL, PaymentMethod.Type.ACARD_ME -> {
                    paymentMethod.accountDetail?.bankAccountNumber ?: ""
                }
                else -> {
                    paymentMethod.number ?: ""
                }
            }
        }
        Row(
            modifier = modifier
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The SVG decoder factory lets SVG icons be decoded as well as ordinary image formats.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(paymentMethod.iconUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build()

            // Placeholder and error use the same dollar drawable, so a loading icon and a failed
            // one look identical.
            val placeholderImage: Painter = painterResource(id = R.drawable.ic_ds_dollar)
            val errorImage: Painter = painterResource(id = R.drawable.ic_ds_dollar)

            AsyncImage(
                model = imageRequest,
                contentDescription = "",
                modifier = Modifier.size(32.dp),
                placeholder = placeholderImage,
                error = errorImage
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column the width left after the 32 dp icon and the 8 dp
            // gap.
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // name can be null only through the else branch above, and then the title is
                // empty.
                Text(
                    text = name ?: "",
                    color = blackGray3,
                    style = header03,
                )

                Spacer(modifier = Modifier.size(size = 4.dp))

                Text(
                    text = subName,
                    color = gray100,
                    style = paragraph02,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // No arguments are passed, so the method shown here is not handed to the status
                // view.
                PaymentMethodStatusView()
            }

        }
    }
}
