/*
 * Draws one saved payment method as a bordered card of fixed height. The card has an icon loaded
 * from the method's URL, a title and a number line chosen by method type, optional edit and delete
 * buttons, and a status view underneath. TabPayBase derives the title and number from the
 * PaymentMethod inside remember blocks keyed on the method, then lays out a header Row and the
 * status view in a Column. Edit and delete only report the method id to the caller, who must carry
 * out any change. A preview shows a sample card on a gray background.
 */
package com.valvonix.feature.payment_methods.view.components.tabPay

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.common.presentation.ui.old.header03
import com.valvonix.feature.common.presentation.ui.old.paragraph02
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.view.components.status.PaymentMethodStatusView
import com.valvonix.resource.ui.theme.AppGray70 as appGray70
import com.valvonix.resource.ui.theme.BlackGray3 as blackGray3
import com.valvonix.resource.ui.theme.Gray100 as gray100
import com.valvonix.resource.ui.theme.Gray40 as gray40

/**
 * Both callbacks are optional. When the method allows an action but its callback is null, the icon
 * still shows and its click is disabled.
 */
@Composable
fun TabPayBase(
    method: PaymentMethod,
    modifier: Modifier = Modifier,
    onEdit: ((String) -> Unit)? = null,
    onDelete: ((String) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Recomputed only when the method key changes. The label and number blocks below use the same
    // key, so all three stay in step for one method.
    val type = remember(method) { method.type }

    // Keyed on the method. A null provider, currency or name falls back to a per-type string
    // resource, and both ACARD types share one label.
    val label = remember(method) {
        // The else branch returns method.name with no fallback, so label can be null. The title
        // Text later turns that into an empty string.
        when (type) {
            PaymentMethod.Type.CRYPTO -> method.currency ?: context.getString(R.string.pm_label_crypto)
            PaymentMethod.Type.CARD -> method.paymentProvider ?: context.getString(R.string.pm_label_card)
            PaymentMethod.Type.BANK -> method.name ?: context.getString(R.string.pm_label_bank)
            PaymentMethod.Type.EPS -> method.paymentProvider ?: context.getString(R.string.pm_label_eps)
            PaymentMethod.Type.ACARD_ME, PaymentMethod.Type.ACARD_GLOBAL -> context.getString(R.string.pm_label_acard)
            else -> method.name
        }
    }

    // Every branch ends in an empty-string fallback, so number is never null. For example, an
    // ACARD_GLOBAL method with no accountDetail shows an empty second line, and a CARD method
    // without numberWithMask does the same.
    val number = remember(method) {
        when (type) {
            PaymentMethod.Type.CARD -> method.numberWithMask ?: ""
            PaymentMethod.Type.ACARD_GLOBAL -> method.accountDetail?.bankAccountNumber ?: ""
            PaymentMethod.Type.ACARD_ME -> method.accountDetail?.bankAccountNumberWithMask ?: ""
            else -> method.number ?: ""
        }
    }

    // Built again on each recomposition. The SVG decoder lets vector icons at iconUrl render, and
    // the dollar drawable stands in while loading and on error.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(method.iconUrl)
        .decoderFactory(SvgDecoder.Factory())
        .build()

    // Shadow and border are applied before the size modifiers and padding comes last. So the 16 dp
    // inset sits inside the 126 dp bordered box, and SpaceBetween pushes the header row to the top
    // and the status view to the bottom.
    Column(
        modifier.shadow(
            elevation = 16.dp,
            ambientColor = Color(0x0D788FA5),
            spotColor = Color(0x0D788FA5)
        )
            .border(
                border = BorderStroke(1.dp, Color(0xFFE7EBEF)),
                shape = RoundedCornerShape(24.dp)
            )
            .fillMaxWidth()
            .height(126.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                modifier = Modifier
                    .size(32.dp),
                model = imageRequest,
                contentDescription = "",
                error = painterResource(R.drawable.ic_ds_dollar),
                placeholder = painterResource(R.drawable.ic_ds_dollar),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column whatever width the icon, spacers and action icons
            // leave over. A long number therefore ellipsizes instead of pushing the buttons out of
            // the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    style = header03,
                    color = blackGray3,
                    text = label ?: ""
                )

                Spacer(modifier = Modifier.height(4.dp))

                // fillMaxWidth with one line and an ellipsis cuts off long masked or account
                // numbers at the column edge.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    style = paragraph02,
                    color = gray100,
                    text = number,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // This spacer and the one after the edit icon are always laid out. With neither action
            // allowed, 32 dp of empty space still stays at the row's right end.
            Spacer(modifier = Modifier.width(16.dp))
            // clickable comes before size, so the touch area matches the 32 dp icon, and a tap
            // passes method.id to onEdit.
            if (method.editable) {
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(
                            role = Role.Button,
                            enabled = onEdit != null,
                            onClick = {
                                onEdit?.invoke(method.id)
                            },
                        )
                        .size(32.dp),
                    colorFilter = ColorFilter.tint(appGray70),
                    painter = painterResource(R.drawable.ic_ds_pencil),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }

            Spacer(modifier = Modifier.size(16.dp))

            // The delete icon is smaller than the edit icon at 24 dp, but it uses the same rule:
            // shown when deletable, clickable only when onDelete is given.
            if (method.deletable) {
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(
                            role = Role.Button,
                            enabled = onDelete != null,
                            onClick = {
                                onDelete?.invoke(method.id)
                            },
                        )
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(appGray70),
                    painter = painterResource(R.drawable.ic_ds_trashcan),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }
        }

        // Gets the whole method and decides its own content. Column's SpaceBetween anchors it to
        // the card's bottom.
        PaymentMethodStatusView(
            method = method,
        )
    }
}

@Preview
@Composable
private fun TabPayPreview() {
    // The values are passed by position, so their meaning follows PaymentMethod's constructor
    // order. Type CARD selects the card branches for the title and number.
    val method = PaymentMethod(
        "605192e4-c392-4afa-bece-663ed9a857e2",
        PaymentMethod.Type.CARD,
        "3261cef8-b25d-4aba-aebc-299d5c56fb8e",
        "https://cryptologos.cc/logos/bnb-bnb-logo.svg?v=026",
        PaymentMethod.Status.DRAFT,
        false,
        true,
        true,
        listOf(),
        "bank_transfer",
        null,
        "1241423432423423423423423423423423423423424234234",
        "1241423432423423423423423423423423423423424234234",
        "Bank",
        "EUSWIFT1",
        "Beneficiary",
        "UK, London, Lenina street, building 1",
    )
    // The gray40 background lets the card's light border and shadow be seen. With no callbacks
    // passed, any shown edit or delete icon is disabled.
    Box(modifier = Modifier.background(gray40)) {
        TabPayBase(
            method = method,
        )
    }
}
