/*
 * Fills a LazyColumn with one onboarding page: an optional bold title, a 20 dp spacer, an optional
 * description styled by the model, then one item per listData element. Button elements write their
 * layout coordinates into a shared map keyed by index. Other code reading that MutableState can
 * then learn where each button is placed on screen.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.baseonboarding.model.OnboardingItem
import com.valvonix.baseonboarding.model.OnboardingModel
import com.valvonix.uikit.old.fontSfPro

internal class OnBoardingLazyColumnContent(
    private val model: OnboardingModel,
    private val currentSelectButtonListSize: MutableState<Map<Int, LayoutCoordinates>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // A null title still emits an empty item, so the spacer and description keep fixed
            // positions 1 and 2.
            model.title?.let {
                Text(
                    text = it,
                    color = Color.Black,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSfPro,
                    lineHeight = 32.sp
                )
            }
        }
        scope.item {
            Spacer(modifier = Modifier.height(20.dp))
        }
        scope.item {
            model.description?.let {
                Text(
                    text = it,
                    color = Color.Black,
                    fontSize = model.descriptionSizeSp,
                    fontWeight = model.fontWeight,
                    fontFamily = fontSfPro,
                    lineHeight = model.descriptionLineHeight
                )
            }
        }
        // Here index is the listData position, not the lazy list position, which is three higher.
        // Elements that are neither Row nor Button render an empty item.
        scope.items(model.listData.size) { index ->
            when (val item = model.listData[index]) {
                is OnboardingItem.Row -> {
                    PrepareRow(item)
                }
                is OnboardingItem.Button -> {
                    PrepareButton(
                        item = item,
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .fillMaxWidth()
                            .height(45.dp)
                            .onGloballyPositioned { coordinates ->
                                val oldMap = currentSelectButtonListSize.value.toMutableMap()
                                // A copied map is assigned back through value instead of being
                                // mutated in place, so observers of the state see a new value. For
                                // example, the button at listData index 4 replaces key 4 on every
                                // layout pass.
                                oldMap[index] = coordinates
                                currentSelectButtonListSize.value = oldMap
                            }
                    )
                }
                else -> {}
            }
        }
    }
}
