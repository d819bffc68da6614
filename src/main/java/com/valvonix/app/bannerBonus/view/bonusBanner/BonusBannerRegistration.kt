/*
 * Renders a registration bonus banner with two variants, chosen by a LiveData<Boolean> flag. The
 * outer composable turns the LiveData into Compose State and uses it to pick the card background
 * and the description text under the card. It passes the same State object to the inner
 * composable, which picks the image and the title. Only an exact true value gives the demo
 * variant, so false and null both give the regular one. When the LiveData changes, the composables
 * that read the State recompose.
 */
package com.valvonix.app.bannerBonus.view.bonusBanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.valvonix.R
import com.valvonix.resource.ui.theme.appBlack
import com.valvonix.resource.ui.theme.appOrange10
import com.valvonix.resource.ui.theme.appOrange5
import com.valvonix.resource.ui.theme.dark50
import com.valvonix.uikit.old.fontSfPro

@Composable
@ExperimentalMaterialApi
fun BonusBannerRegistration(
    modifier: Modifier,
    ldIsDemoRegistration: LiveData<Boolean>,
) {
    // The State starts from the LiveData's current value, so it is null when nothing has been set
    // yet; the comparisons below treat that null like false.
    val isDemoState = ldIsDemoRegistration.observeAsState()
    Column {
        // The demo card uses appOrange10 and the regular card uses appOrange5; for example, a null
        // value picks appOrange5.
        val backgroundCard = if(isDemoState.value == true) appOrange10 else appOrange5
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(10.dp),
            backgroundColor = backgroundCard,
            elevation = 0.dp
        ) {
            // The State itself is passed, not its value, so the inner composable reads the flag on
            // its own when it recomposes.
            BonusBannerRegistrationInner(isDemoState = isDemoState)
        }
        // These spacers put 8dp between the card and its description and 20dp under the
        // description.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = if(isDemoState.value == true) stringResource(id = R.string.bonus_banner_description_registration_page_demo)
                else stringResource(id = R.string.bonus_banner_description_registration_page),
            color = dark50,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 15.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun BonusBannerRegistrationInner(isDemoState: State<Boolean?>) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(0.dp)){
        Image(
            painter = when(isDemoState.value == true){
                true -> painterResource(id = R.drawable.png_icn_usa_currancy)
                false -> painterResource(id = R.drawable.png_gift_registration)
            },
            contentDescription = null,
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, end = 5.dp, bottom = 0.dp)
                .align(Alignment.CenterEnd)
        )
        // The 50dp end padding keeps the title off the end side of the box, where the image is
        // aligned at CenterEnd.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp, top = 0.dp, end = 50.dp, bottom = 0.dp
                )
                .align(Alignment.CenterStart)
        ) {
            Text(
                text = if(isDemoState.value == true) stringResource(id = R.string.bonus_banner_registration_main_title_demo)
                        else stringResource(id = R.string.bonus_banner_registration_main_title),
                color = appBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
        }
    }
}
