/*
 * Shows the splash logo and, when the view model says a forced update is due and the caller marks
 * the screen visible, lays a bottom sheet over it whose body depends on the update source. Both
 * view-model flows are collected as Compose state, so any new emission recomposes the screen. The
 * sheet is built so the user cannot close it: swipes, outside taps and back presses are all
 * ignored.
 */
package com.valvonix.presentation.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.feature.force_update.presentation.apk.ForceUpdateApkBottomSheet
import com.valvonix.feature.force_update.presentation.google_play.ForceUpdateGpBottomSheet
import com.valvonix.feature.force_update.presentation.other_store.ForceUpdateOtherStoreBottomSheet
import com.valvonix.uikit.design_system.theme.AppThemeParam

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashViewScreen(
    vm: SplashVM,
    isVisible: Boolean
) {

    // The force-update sheet must not be swiped away or dismissed
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false },
    )

    // Starts at false so the sheet stays hidden until the flow emits its first value.
    val isShowForceUpdate = vm
        .isShowForceUpdateFlow
        .collectAsState(false)

    // Starts at null; while it is null the when below falls to its else branch, so an open sheet
    // shows only the trailing spacer.
    val sourceUpdateType = vm
        .sourceUpdateTypeFlow
        .collectAsState(null)

    Image(
        painter = painterResource(id = R.drawable.ic_logo_foreground),
        modifier = Modifier
            .fillMaxSize()
            .padding(30.dp),
        alignment = Alignment.Center,
        contentDescription = null
    )

    // Both must hold: the flow alone does not show the sheet if the caller passes isVisible as
    // false.
    if (isShowForceUpdate.value && isVisible) {
        // The empty onDismissRequest, confirmValueChange returning false and
        // shouldDismissOnBackPress false together keep the sheet open until isShowForceUpdate or
        // isVisible turns false.
        ModalBottomSheet(
            onDismissRequest = {},
            modifier = Modifier,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            containerColor = AppThemeParam.colors.backgroundPrimaryElevated,
            dragHandle = { BottomSheetDefaults.DragHandle() },
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = false,
            )
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Myket and Samsung share one sheet; any other value, null included, adds no
                // content.
                when (sourceUpdateType.value) {
                    SourceUpdateType.VALVONIX_REPO ->
                        ForceUpdateApkBottomSheet()

                    SourceUpdateType.PLAY_MARKET ->
                        ForceUpdateGpBottomSheet()

                    SourceUpdateType.MYKET_MARKET,
                    SourceUpdateType.SAMSUNG_STORE ->
                        ForceUpdateOtherStoreBottomSheet()

                    else -> Unit
                }
                // Leaves a fixed 12 dp gap under whichever content was chosen.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
