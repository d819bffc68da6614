/*
 * Draws a full-screen bonus promotion: a gift image header with a close button, a scrolling stack
 * of title and body texts from string resources, and one action button pinned over the bottom
 * edge. The screen keeps no state of its own. Every tap is reported through onNavigate as a
 * BonusBannerNavState value, and the caller decides what happens next. isUserVerify picks which
 * bottom button is drawn, and so which navigation value that button sends.
 */
package com.valvonix.app.bannerBonus.view

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.R
import com.valvonix.resource.ui.theme.appWhite
import com.valvonix.resource.ui.theme.backgroundBonusBanner
import com.valvonix.resource.ui.theme.backgroundPromoBanner2
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.view.StyledButton

/**
 * Both parameters have defaults, so a bare call renders the unverified variant. Because onNavigate
 * is invoked with a safe call, a null callback leaves the close and bottom buttons doing nothing
 * when tapped.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun BonusBannerScreen(
  isUserVerify: Boolean = false,
  onNavigate: ((nav: BonusBannerNavState) -> Unit)? = null
) {
  // This Box stacks its children in order: the scrolling Column is drawn first and the button Box
  // last, so the button is painted on top of any text that reaches the bottom of the screen.
  Box(
    Modifier
      .fillMaxWidth()
      .fillMaxHeight()
      .background(backgroundBonusBanner)
  ) {
    // Only this Column scrolls. The bottom button stays fixed because it is a sibling of the
    // Column rather than a child of it.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
    ) {
      // The header has its own background behind the image. The close button is aligned to the top
      // end of this same Box, so it overlaps the picture instead of taking a row of its own.
      Box(
        Modifier
          .fillMaxWidth()
          .background(backgroundPromoBanner2)
      ) {
        // FillHeight scales the drawable to the fixed 220 dp height while keeping its aspect
        // ratio. The drawn width follows the image's proportions, not the screen width.
        Image(
          painter = painterResource(id = R.drawable.png_main_gift),
          contentDescription = null,
          modifier = Modifier
            .height(220.dp)
            .fillMaxWidth()
            .align(Alignment.Center),
          contentScale = ContentScale.FillHeight
        )
        // Closing is reported as ON_BACK; the screen does not dismiss itself.
        IconButton(onClick = { onNavigate?.invoke(BonusBannerNavState.ON_BACK) },
          modifier = Modifier.align(Alignment.TopEnd),
          enabled = true) {
          Icon(imageVector = Icons.Default.Close, tint = appWhite, contentDescription = "")
        }
      }
      // All texts share 16 dp side padding, white colour and the fontSfPro family. Only the main
      // headline uses 28 sp with a 32 sp line height, while the section titles below use 22/24 sp
      // bold.
      Text(
        text = stringResource(R.string.bonus_banner_title),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 32.sp
      )
      // Spacers split the texts into groups: 32 dp after the headline, then 20 dp between
      // sections. The sub_2 to sub_5 texts follow each other with no spacers, so they read as one
      // block.
      Spacer(Modifier.height(32.dp))
      Text(
        text = stringResource(R.string.bonus_banner_title_0),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      Text(
        text = stringResource(R.string.bonus_banner_sub_0),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      Spacer(Modifier.height(20.dp))
      Text(
        text = stringResource(R.string.bonus_banner_title_1),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      Text(
        text = stringResource(R.string.bonus_banner_sub_1),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      Spacer(Modifier.height(20.dp))
      Text(
        text = stringResource(R.string.bonus_banner_sub_2),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      Text(
        text = stringResource(R.string.bonus_banner_sub_3),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      Text(
        text = stringResource(R.string.bonus_banner_sub_4),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      Text(
        text = stringResource(R.string.bonus_banner_sub_5),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        color = appWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
      )
      // The 100 dp tail lets the last lines scroll up past the button that overlays the bottom of
      // the screen. Without it, the final text would stay hidden under the button even at the end
      // of the scroll.
      Spacer(Modifier.height(100.dp))
    }
    Box(
      modifier = Modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        .align(Alignment.BottomCenter)
    ) {
      // For example, isUserVerify = true shows the deposit-funds label and sends ON_ACC_AGREEMENT.
      // With false, the complete-verification label is shown and the button sends
      // ON_GO_TO_VERIFICATION.
      if (isUserVerify) StyledButton(
        stringResource(R.string.bonus_banner_deposit_funds),
        { onNavigate?.invoke(BonusBannerNavState.ON_ACC_AGREEMENT) }
      )
      else StyledButton(
        stringResource(R.string.bonus_banner_complete_verification),
        { onNavigate?.invoke(BonusBannerNavState.ON_GO_TO_VERIFICATION) }
      )
    }
  }
}
