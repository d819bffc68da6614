/*
 * Renders a showcase page for the Banner component inside a titled screen container. Three
 * BannersContainerStateUI values are built inline and passed to Banner one after another, holding
 * one, two and six Base banners, separated by 32 dp spacers in a vertically scrolling column. The
 * second and third containers set scrollTimeDelay to 2000L and 5000L, while the first relies on
 * the container's default. Every banner has an empty url, priority 0, white title text and no
 * banner places, so the banners differ only in text and background colour.
 */
package com.valvonix.feature.design_system.presentation.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.view.banner.Banner
import com.valvonix.uikit.design_system.view.banner.BannerStateUI
import com.valvonix.uikit.design_system.view.banner.BannersContainerStateUI
import android.graphics.Color as AndroidColor

/**
 * Takes no parameters and remembers nothing but the scroll position, so each recomposition
 * rebuilds all three banner lists from scratch.
 */
@Composable
fun DesignSystemBannerScreen() {
    // The title string goes to DesignSystemScreenContainer, and the trailing lambda supplies the
    // content shown below it.
    DesignSystemScreenContainer(title = "Banner") {

        // verticalScroll lets the column grow taller than the screen, and rememberScrollState
        // keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One var is reassigned for each showcase, and Banner is called right after each
            // assignment, so each call gets only the container built just above it.
            // AndroidColor.parseColor turns a six-digit hex string into an opaque ARGB int for
            // Color(Int) and throws IllegalArgumentException on a string it cannot parse. A dollar
            // sign followed by a digit is not a Kotlin string template, so $40 appears as written.
            var bannerStateUi = BannersContainerStateUI(
                listOf(
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text",
                        url = "",
                        subtitle = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#a89b7b")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    )
                )
            )
            // Single-item case: the container holds exactly one banner and sets no
            // scrollTimeDelay.
            Banner(bannerStateUi)

            // Fixed 32 dp square spacer; inside a Column only its height separates the banners.
            Spacer(modifier = Modifier.size(32.dp))

            // Two-banner case with scrollTimeDelay 2000L. In the second title, a double backslash
            // yields one literal backslash and an escaped quote yields a literal quote, while each
            // bare \n is a real line break. The title therefore shows a backslash before $40, then
            // the characters \n, a quote and a plus sign, then a new line that starts with many
            // spaces. Its subtitle is the first banner's subtitle written twice, joined by a
            // comma.
            bannerStateUi = BannersContainerStateUI(
                listOf(
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text",
                        url = "",
                        subtitle = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#a89b7b")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        url = "",
                        subtitle = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#5efc03")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    )
                ),
                scrollTimeDelay = 2000L
            )
            // Shows the two-banner container, since bannerStateUi now holds the list built just
            // above.
            Banner(bannerStateUi)
            Spacer(modifier = Modifier.size(32.dp))
            // Six-banner case with scrollTimeDelay 5000L. Items two to four reuse the long escaped
            // title and the doubled subtitle with different backgrounds. The fifth has an empty
            // subtitle, and the sixth pairs a short title with a subtitle that begins with a
            // space.
            bannerStateUi = BannersContainerStateUI(
                listOf(
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text",
                        url = "",
                        subtitle = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#a89b7b")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        url = "",
                        subtitle = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#54443d")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        url = "",
                        subtitle = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#fc5603")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        url = "",
                        subtitle = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#5efc03")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        url = "",
                        subtitle = "",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#d703fc")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get",
                        url = "",
                        subtitle = " with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        priority = 0,
                        background = Color(AndroidColor.parseColor("#03fc4e")),
                        titleColor = Color.White,
                        imageURL = "https://qwe.qwe",
                        bannerPlaces = emptyList(),
                    )
                ),
                scrollTimeDelay = 5000L
            )
            // No spacer follows, so the scrollable content ends right after this container.
            Banner(bannerStateUi)
        }
    }
}
