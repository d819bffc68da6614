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

@Composable
fun DesignSystemBannerScreen() {
    DesignSystemScreenContainer(title = "Banner") {

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            var bannerStateUi = BannersContainerStateUI(
                listOf(
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text",
                        subtitle = "",
                        subtitleLong = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#a89b7b")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    )
                )
            )
            Banner(bannerStateUi)

            Spacer(modifier = Modifier.size(32.dp))

            bannerStateUi = BannersContainerStateUI(
                listOf(
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text",
                        subtitle = "",
                        subtitleLong = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#a89b7b")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        subtitle = "",
                        subtitleLong = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#5efc03")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    )
                ),
                scrollTimeDelay = 2000L
            )
            Banner(bannerStateUi)
            Spacer(modifier = Modifier.size(32.dp))
            bannerStateUi = BannersContainerStateUI(
                listOf(
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text",
                        subtitle = "",
                        subtitleLong = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#a89b7b")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        subtitle = "",
                        subtitleLong = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#54443d")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        subtitle = "",
                        subtitleLong = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#fc5603")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        subtitle = "",
                        subtitleLong = "Invite a friend and get $40 and two stroke text on subtitle with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#5efc03")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get $40\ntwo stroke text,Invite a friend and get \\$40\\n\" +\n                                \"two stroke text",
                        subtitle = "",
                        subtitleLong = "",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#d703fc")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    ),
                    BannerStateUI.Base(
                        title = "Invite a friend and get",
                        subtitle = "",
                        subtitleLong = " with subs and big text, Invite a friend and get $40 and two stroke text on subtitle with subs and big text",
                        minHeightCards = 10,
                        backgroundCardColor = Color(AndroidColor.parseColor("#03fc4e")),
                        textColor = Color.White,
                        backgroundSpray = "https://qwe.qwe",
                        emptyList(),
                        null
                    )
                ),
                scrollTimeDelay = 5000L
            )
            Banner(bannerStateUi)
        }
    }
}
