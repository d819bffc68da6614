/*
 * Draws a promotional banner card with a title, an optional subtitle, a right-aligned image and an
 * optional close icon, plus two previews fed by a sample model. promo15Years wraps the inner
 * content in PromoBannerCard and forwards card taps, while promoBanner15YearsInner lays out the
 * content itself.
 */
package com.valvonix.feature.common.presentation.tabmore.promo.years15

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.common.ca.domain.model.PromoBanner15YearsModel
import com.valvonix.feature.common.presentation.tabmore.promo.BannerCloseIcon
import com.valvonix.feature.common.presentation.tabmore.promo.PromoBannerCard
import com.valvonix.resource.R
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.backgroundPromoBanner2
import com.valvonix.uikit.old.fontSfPro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sample data used only by the previews; its subtitle is non-empty, so they show both text lines.
 */
val testModel = PromoBanner15YearsModel(
  title = "15 years of trust with Acme Trading",
  subTitle = "Earn and get prizes",
)

@ExperimentalMaterialApi
@Composable
fun promo15Years(
  modifier: Modifier,
  model: PromoBanner15YearsModel,
  scope: CoroutineScope? = null,
  onClick: (() -> Unit)? = null,
  onHiddenClick: (() -> Unit)? = null,

  ) {
  // The tap callback is launched inside the given scope, so it runs only when a scope is passed;
  // with the default null scope, as in the preview below, taps do nothing.
  PromoBannerCard(
    modifier = modifier,
    onClick = {
      scope?.launch {
        onClick?.invoke()
      }
    }
  ) {
    // A null onHiddenClick is passed through and makes the inner layout omit the close icon.
    promoBanner15YearsInner(model, onHiddenClick)
  }
}

@ExperimentalMaterialApi
@Composable
@Preview
fun testPromoBanner15Years() {
  promo15Years(Modifier.padding(16.dp), testModel)
}

@Composable
fun promoBanner15YearsInner(
  model: PromoBanner15YearsModel,
  onHiddenClick: (() -> Unit)? = null
) {
  // Box draws its children in order, so the text column is drawn over the image and close icon.
  // Both gradient stops use the same colour, so the fill is uniform whatever the centre and
  // radius.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(0.dp)
      .background(
        brush = Brush.radialGradient(
          listOf(backgroundPromoBanner2, backgroundPromoBanner2),
          Offset(171.5f, 44f),
          85.75f
        )
      )
  ) {
    Image(
      painter = painterResource(id = R.drawable.promo_15_years),
      contentDescription = null,
      modifier = Modifier.align(Alignment.CenterEnd)
    )
    // The close icon appears only when a hide callback exists.
    onHiddenClick?.let { BannerCloseIcon(onClick = it) }
    Column(
      modifier = Modifier
        .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        .align(Alignment.CenterStart),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = model.title,
        color = appWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontSfPro,
        textAlign = TextAlign.Start,
        lineHeight = 18.sp
      )
      // An empty subtitle also drops the 8 dp spacer, leaving only the title in the column.
      if (model.subTitle.isNotEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
          text = model.subTitle,
          color = appWhite,
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = fontSfPro,
          textAlign = TextAlign.Start,
          lineHeight = 14.sp
        )
      }
    }
  }
}

@ExperimentalMaterialApi
@Composable
@Preview
fun testPromoBanner15YearsInner() {
  // No hide callback is passed, so this preview shows no close icon.
  promoBanner15YearsInner(testModel)
}
