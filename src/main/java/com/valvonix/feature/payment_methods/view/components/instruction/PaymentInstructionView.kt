/*
 * Renders a collapsible payment-instruction section fed by a flow from PaymentInstructionVM, and
 * draws nothing until that flow emits its first value. Tapping the header flips a local expanded
 * flag, reports the new value to the view model and animates the body in or out. The body holds a
 * row of chips and a HorizontalPager that share one pager state: tapping a chip scrolls the pager,
 * and the chip for the current page shows as selected. Each page lists titled sections, each with
 * bullet points and an optional description, all given as string resource ids.
 */
package com.valvonix.feature.payment_methods.view.components.instruction

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.view.components.common.Chip
import com.valvonix.resource.ui.theme.Gray90 as gray90

import kotlinx.coroutines.launch

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun PaymentInstructionView() {
    // Held with remember, so one instance lives across recompositions but is created again
    // whenever this composable leaves and re-enters the composition.
    val viewModel = remember { PaymentInstructionVM() }
    // The initial null means nothing below renders until the flow emits; an emitted empty list
    // still shows the header, and the pager gets zero pages.
    val instructions by viewModel.paymentInstructions.collectAsState(initial = null)
    // Plain remember rather than rememberSaveable, so the expanded flag resets to collapsed
    // whenever the composable is recreated.
    val isExpanded = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The page count is a lambda that reads the current list, so the pager follows later
    // emissions; it reports 0 while the list is still null.
    val pagerState = rememberPagerState(
        pageCount = { instructions?.size ?: 0 },
    )

    // The lambda parameter shadows the delegated property, so code inside sees a non-null list.
    instructions?.let { instructions ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The flag is flipped before the call below, so the view model gets the
                        // new state: a tap while collapsed passes true.
                        isExpanded.value = !isExpanded.value
                        viewModel.isExpandedInstruction(isExpanded.value)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        id = when (isExpanded.value) {
                            // The label and the arrow icon below both follow the same flag, so
                            // they always change together.
                            true -> R.string.pm_hide_instruction
                            false -> R.string.pm_view_instruction
                        }
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    color = gray90
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(
                        id = when (isExpanded.value) {
                            true -> R.drawable.ic_ds_arrow_up
                            false -> R.drawable.ic_ds_arrow_down
                        },
                    ),
                    contentDescription = null,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            val density = LocalDensity.current
            // Both slide offsets return 0 px, so the slides move nothing; the visible motion comes
            // from the vertical expand or shrink paired with the fade.
            AnimatedVisibility(
                visible = isExpanded.value,
                enter = slideInVertically(
                    initialOffsetY = { initialOffset -> density.run { 0.dp.roundToPx() } }
                ) + expandVertically() + fadeIn(),
                exit = slideOutVertically(
                    targetOffsetY = { targetOffset -> density.run { 0.dp.roundToPx() } }
                ) + shrinkVertically() + fadeOut()
            ) {
                Column {
                    // Chips appear only when there is more than one instruction group; with
                    // exactly one group, only its page is shown and no chip row or gap is drawn.
                    if (instructions.size > 1) {
                        Row {
                            // Chip index and pager page index both count over the same list, so a
                            // chip is selected exactly when its index equals the pager's current
                            // page.
                            instructions.forEachIndexed { index, item ->
                                Chip(
                                    stringResource(item.paymentTypeInstruction.type),
                                    pagerState.currentPage == index,
                                    {
                                        // animateScrollToPage is a suspend function, so it runs in
                                        // the composition-bound scope rather than directly in the
                                        // click callback.
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(index)
                                        }
                                    }
                                )
                                // This gap follows every chip, the last one included.
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                        Spacer(modifier = Modifier.size(12.dp))
                    }
                    val bullet = "•"
                    // Providing null here removes the overscroll effect for the pager inside this
                    // block.
                    CompositionLocalProvider(
                        LocalOverscrollConfiguration provides null,
                    ) {
                        // Page indices are mapped back into the list with getOrNull, so a page
                        // index with no matching entry, as when the list shrinks, renders an empty
                        // page instead of throwing.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) { paymentInstructionPosition ->
                            instructions.getOrNull(paymentInstructionPosition)?.let { paymentData ->
                                Column {
                                    // Sections are separated by 18 dp, and the index check leaves
                                    // out the gap before the first section, so a page with three
                                    // sections gets two gaps.
                                    paymentData.instructions.forEachIndexed { index, paymentInfo ->
                                        if (index != 0) Spacer(modifier = Modifier.height(18.dp))
                                        Text(
                                            text = stringResource(paymentInfo.title),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .align(Alignment.Start),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight(400),
                                            color = gray90
                                        )
                                        Spacer(modifier = Modifier.height(16.dp))
                                        // Each point is preceded by a 2 dp gap, so the first point
                                        // sits 18 dp below the title, after the 16 dp spacer
                                        // above.
                                        paymentInfo.points.forEach { point ->
                                            Spacer(modifier = Modifier.height(2.dp))
                                            // The bullet and the point are separate Texts in a
                                            // Row, so the point is laid out in the width left
                                            // after the bullet and its wrapped lines stay beside
                                            // the bullet rather than starting under it.
                                            Row {
                                                Text(
                                                    text = buildAnnotatedString {
                                                        // The tabs on either side set the bullet's indent
                                                        // and its gap from the point text.
                                                        append("\t$bullet\t")
                                                    },
                                                    fontSize = 12.sp,
                                                    fontWeight = FontWeight(400),
                                                    textAlign = TextAlign.Start,
                                                    color = gray90
                                                )
                                                Text(
                                                    text = stringResource(id = point),
                                                    fontSize = 12.sp,
                                                    fontWeight = FontWeight(400),
                                                    textAlign = TextAlign.Start,
                                                    color = gray90
                                                )
                                            }
                                        }
                                        // The description is optional; when it is null, neither
                                        // its 18 dp spacer nor its text is added.
                                        paymentInfo.description?.let { description ->
                                            Spacer(modifier = Modifier.height(18.dp))
                                            Text(
                                                text = stringResource(id = description),
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .align(Alignment.Start),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight(400),
                                                color = gray90
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
