/*
 * Draws the one promo banner that matches a home-screen banner model, or nothing for None and
 * other kinds. The class takes the model, the outer padding and the home view, and Content then
 * picks a branch. Each banner fills the width and gets its own remembered coroutine scope, a click
 * handler bound to the home view, and texts from string resources. A shared hidden-click handler
 * is passed only while the view model reports an authorized user.
 */
package com.valvonix.app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.feature.common.ca.domain.model.PromoBanner15YearsModel
import com.valvonix.feature.common.ca.domain.model.PromoBannerRallyIndonesiaModel
import com.valvonix.feature.common.presentation.tabmore.promo.BannerApplesInSnow
import com.valvonix.feature.common.presentation.tabmore.promo.rally.promoBannerRallyIndonesia
import com.valvonix.feature.common.presentation.tabmore.promo.regCashback.BonusBannerModel
import com.valvonix.feature.common.presentation.tabmore.promo.regCashback.BonusBannerWithTimer
import com.valvonix.feature.common.presentation.tabmore.promo.years15.promo15Years
import com.valvonix.resource.ui.theme.grayWhiteBackground

/**
 * All three values are fixed when the instance is built, so showing another banner or padding
 * needs a new instance.
 */
internal class PromoBannerContent(
    private val promoBannerModel: PromoBannerModel,
    private val padding: PaddingValues,
    private val homeView: HomeView
) {

    /**
     * Being composable, it must run inside a composition, which stringResource and
     * rememberCoroutineScope below rely on.
     */
    @Composable
    fun Content() {
        // Only primary and background are overridden, so every other theme color keeps its
        // lightColors default for the banners drawn inside.
        MaterialTheme(
            colors = lightColors(
                primary = Color.DarkGray,
                background = grayWhiteBackground
            )
        ) {
            // The handler is created once per call and shared by every branch. Each branch
            // forwards it only when isUserAuthorized returns true and passes null otherwise.
            val hiddenClick = HiddenClickDefault(homeView)
            // Binding the model to a local lets the RegCashback branch smart-cast it and read
            // timeRegistrationUser.
            when (val bannerModel = promoBannerModel) {
                PromoBannerModel.None -> {}
                is PromoBannerModel.RegCashback -> {
                    // This is the only branch that forwards data from the model itself; the other
                    // banners take all their content from resources.
                    BonusBannerWithTimer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding),
                        bannerModel = BonusBannerModel(
                            title = stringResource(R.string.bonus_banner_main_title),
                            description = ""
                        ),
                        coroutineScope = rememberCoroutineScope(),
                        clickListener = BonusBannerClick(homeView),
                        hiddenClick = if (homeView.vm.isUserAuthorized()) hiddenClick else null,
                        timeRegistrationUser = bannerModel.timeRegistrationUser,
                    )
                }

                // Rally, Years15 and ApplesInSnow are matched by equality, while RegCashback is
                // matched by type.
                PromoBannerModel.Rally -> {
                    promoBannerRallyIndonesia(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding),
                        bannerModel = PromoBannerRallyIndonesiaModel(
                            title = stringResource(R.string.promo_banner_title),
                            subtitle = stringResource(R.string.promo_banner_subtitle)
                        ),
                        coroutineScope = rememberCoroutineScope(),
                        clickListener = RallyClick(homeView),
                        hiddenClick = if (homeView.vm.isUserAuthorized()) hiddenClick else null,
                    )
                }

                PromoBannerModel.Years15 -> {
                    // Laid out like Rally, but with the 15-years title, description and click
                    // handler.
                    promo15Years(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding),
                        bannerModel = PromoBanner15YearsModel(
                            title = stringResource(R.string.promo_banner_15_years_title),
                            description = stringResource(R.string.promo_banner_15_years_description)
                        ),
                        coroutineScope = rememberCoroutineScope(),
                        clickListener = Years15Click(homeView),
                        hiddenClick = if (homeView.vm.isUserAuthorized()) hiddenClick else null,
                    )
                }

                PromoBannerModel.ApplesInSnow -> {
                    // Ignores the padding passed to the class and uses a fixed 16 dp on the sides
                    // and top with 10 dp at the bottom. Its texts travel in a
                    // PromoBanner15YearsModel.
                    BannerApplesInSnow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp),
                        bannerModel = PromoBanner15YearsModel(
                            title = stringResource(R.string.promo_banner_title_apples_in_snow),
                            description = stringResource(R.string.promo_banner_sub_title_apples_in_snow)
                        ),
                        coroutineScope = rememberCoroutineScope(),
                        clickListener = ApplesInSnowClick(homeView),
                        hiddenClick = if (homeView.vm.isUserAuthorized()) hiddenClick else null,
                    )
                }

                else -> {}
            }
        }
    }
}
