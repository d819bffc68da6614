/*
 * Renders a contact screen with Jetpack Compose: a title, an optional card for the user's personal
 * manager, an optional Telegram support card, and an app-version label at the bottom.
 * ContactusContent reads the manager's name, email, phone, Telegram value and a visibility flag
 * from flows in vm.dataStore. It collects them as Compose state, so the screen recomposes whenever
 * a stored value changes. Each tap becomes an OnClickContactusState value handed to the caller's
 * onClick, which decides what to launch. RowCellContact draws the icon-and-text row used for each
 * manager contact channel and can force the text's layout direction.
 */
package com.valvonix.feature.contactus.ca.view

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.feature.contactus.R as ContactusR
import com.valvonix.feature.contactus.ca.view.state.OnClickContactusState
import com.valvonix.resource.ui.theme.shapes
import com.valvonix.uikit.theme.dark10
import com.valvonix.uikit.theme.dark20
import com.valvonix.uikit.theme.dark50
import com.valvonix.uikit.theme.header01
import com.valvonix.uikit.theme.header02
import com.valvonix.uikit.theme.mainBlue
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.theme.paragraph02
import java.util.Locale

/**
 * The opt-in is needed because the Material Card overload that takes onClick, used for the support
 * card below, is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactusContent(
    vm: ContactusVM,
    onClick: (state: OnClickContactusState) -> Unit
) {

    val context = LocalContext.current
    // The language string from resources is used twice: as the language for phone-number
    // formatting and as the argument to vm.locateContact.
    val language = stringResource(R.string.language)

    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Each flow starts from null, so until the data store emits, the manager rows are skipped
    // instead of showing placeholder text.
    val personalManagerName = vm.dataStore.dataStoreUser().personalManager().name().get().collectAsState(initial = null)
    val personalManagerEmail = vm.dataStore.dataStoreUser().personalManager().email().get().collectAsState(initial = null)
    val personalManagerPhone = vm.dataStore.dataStoreUser().personalManager().phone().get().collectAsState(initial = null)
    val personalManagerTelegram = vm.dataStore.dataStoreUser().personalManager().telegram().get().collectAsState(initial = null)
    // This flag starts as false, so the manager card stays hidden until the stored flag arrives.
    val isShowToContactus = vm.dataStore.dataStoreUser().personalManager().isShowToContactus().get().collectAsState(initial = false)

    // The Box lets the version label sit at the bottom centre, independent of the column stacked
    // from the top.
    Box {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Spacer(modifier = Modifier.height(60.dp))

            Text(
                text = stringResource(id = R.string.chat_label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = header01,
                color = mainDark,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Comparing with true also covers a null flag, so null or false hides the whole
            // manager card together with its trailing 20dp spacer.
            if(isShowToContactus.value == true) {

                Card(
                    shape = shapes.large,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .border(width = 1.dp, color = dark10, shape = shapes.large),
                    elevation = 0.dp,

                    ) {

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        // The header label and name appear only for a non-null name; an empty name
                        // still shows the label with a blank line under it.
                        personalManagerName.value?.let { name ->

                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                text = stringResource(id = ContactusR.string.your_personal_manager),
                                style = paragraph02,
                                color = dark50
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                text = name,
                                style = header02,
                                color = mainDark,
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // A null or blank email skips the row. Email is the first channel, so
                        // unlike phone and Telegram it draws no divider above itself.
                        personalManagerEmail.value?.let {
                            if(it.isNotBlank()) {
                                RowCellContact(
                                    modifier = Modifier.align(Alignment.Start),
                                    painter = painterResource(id = ContactusR.drawable.ic_email_x20),
                                    text = it,
                                    onClick = {
                                        onClick(OnClickContactusState.MakeEmail(it))
                                    }
                                )
                            }
                        }

                        personalManagerPhone.value?.let {
                            if(it.isNotBlank()) {

                                // Padding is applied before background, so the 1dp divider line is
                                // inset 16dp on each side rather than spanning the full card
                                // width.
                                Box(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .background(color = dark10)
                                )

                                // The stored phone value is given a leading plus before
                                // formatting. When formatNumber returns null, the raw "+" plus
                                // stored digits is displayed instead. The Call action below always
                                // receives the unformatted "+$it", so the number passed on never
                                // contains formatting characters, whatever is displayed.
                                val phone = PhoneNumberUtils.formatNumber("+$it", Locale(language).country) ?: "+$it"
                                RowCellContact(
                                    modifier = Modifier.align(Alignment.Start),
                                    painter = painterResource(id = ContactusR.drawable.ic_phone_x18),
                                    text = phone,
                                    textDirection = LayoutDirection.Ltr,
                                    onClick = {
                                        onClick(OnClickContactusState.Call("+$it"))
                                    }
                                )
                            }
                        }

                        // A Telegram row, preceded by its own divider, appears only for a
                        // non-null, non-blank value. Its tap sends the stored value unchanged in
                        // MakeTelegram.
                        personalManagerTelegram.value?.let {
                            if(it.isNotBlank()) {

                                Box(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .background(color = dark10)
                                )

                                RowCellContact(
                                    modifier = Modifier.align(Alignment.Start),
                                    painter = painterResource(id = ContactusR.drawable.ic_telegram),
                                    text = it,
                                    onClick = {
                                        onClick(OnClickContactusState.MakeTelegram(it))
                                    }
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
            }

            // vm.locateContact is called again on every recomposition with the current language.
            // The support card appears only when that call and its telegram property are both
            // non-null, and that telegram value goes into MakeTelegram.
            vm.locateContact(language)?.telegram?.let {

                Card(
                    shape = shapes.large,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .border(width = 1.dp, color = dark10, shape = shapes.large),
                    elevation = 0.dp,
                    onClick = {
                        onClick(OnClickContactusState.MakeTelegram(it))
                    }

                ) {
                    // The row asks for top alignment, but both children override it with
                    // CenterVertically, so the icon and text end up centred against each other.
                    Row(
                        modifier = Modifier.padding(20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon takes a fixed 40dp square with Fit scaling, so the drawable
                        // keeps its aspect ratio inside that box.
                        Image(
                            painterResource(id = ContactusR.drawable.ic_telegram),
                            contentDescription = null,
                            modifier = Modifier
                                .height(40.dp)
                                .width(40.dp)
                                .align(Alignment.CenterVertically),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // fillMaxWidth gives the text whatever width the icon and the 10dp spacer
                        // leave, so long translations wrap inside the card.
                        Text(
                            text = stringResource(id = ContactusR.string.telegram_live_chat_support),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically),
                            color = mainDark,
                            style = paragraph01
                        )
                    }
                }
            }
        }

        // The version text is declared after the column, so it is drawn on top wherever the two
        // overlap. The literal is passed as the format argument of the app_version string
        // resource.
        Text(
            modifier = Modifier
                .padding(24.dp)
                .align(Alignment.BottomCenter),
            text = stringResource(R.string.app_version, "1.3.378"),
            style = paragraph02,
            color = dark20
        )
    }
}

/**
 * Draws one manager contact row, a 20dp icon followed by blue text. If textDirection is not
 * passed, it defaults to the ambient layout direction read at the call site. The clickable
 * modifier is attached even when onClick is null, and a tap then does nothing. clickable comes
 * before padding, so the touch area includes the 16dp and 12dp padding around the content.
 */
@Composable
private fun RowCellContact(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    textDirection: LayoutDirection = LocalLayoutDirection.current,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .clickable { onClick?.invoke() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // ContentScale.Inside only shrinks a drawable larger than 20dp and never enlarges a
        // smaller one, so icons of different intrinsic sizes can render at different sizes.
        Image(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .height(20.dp)
                .width(20.dp),
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Inside
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Only the Text is wrapped in the provider, so the override changes the text's direction
        // while the icon and spacer keep the row's ambient order.
        CompositionLocalProvider(LocalLayoutDirection provides textDirection) {
            // The alignment is Start for left-to-right and End for any other direction, resolved
            // against the overridden direction. The text wraps its content, so the alignment shows
            // only on wrapped lines.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text,
                style = paragraph01,
                color = mainBlue,
                textAlign = if(textDirection == LayoutDirection.Ltr) TextAlign.Start else TextAlign.End
            )
        }
    }
}
