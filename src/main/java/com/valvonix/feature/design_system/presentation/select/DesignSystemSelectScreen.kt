/*
 * Renders a long, scrollable catalogue of Select components: one instance for each cell of a fixed
 * matrix of two sizes (XL first, then L), three states per size (empty, error, disabled), six
 * decoration rows per state and three content types per row, 108 entries in all. One bitmap is
 * loaded through ImageUtils, remembered, and shared as the lead image of every row that sets one.
 * The body repeats one pattern in a fixed top-to-bottom order, which is also the on-screen order:
 * build a SelectUiState, assign it to the single mutable local, pass it to Select, then append a
 * Spacer. Spacers of 16, 8 and 32 dp separate entries within untitled rows, entries within titled
 * rows, and whole rows.
 */
package com.valvonix.feature.design_system.presentation.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valvonix.core.util.ImageUtils
import com.valvonix.feature.design_system.R
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.view.select.Select
import com.valvonix.uikit.design_system.view.select.SelectSize
import com.valvonix.uikit.design_system.view.select.SelectState
import com.valvonix.uikit.design_system.view.select.SelectTitle
import com.valvonix.uikit.design_system.view.select.SelectType
import com.valvonix.uikit.design_system.view.select.SelectUiState

/**
 * Takes no parameters, and every Select below receives only its SelectUiState with no callback. As
 * far as this code goes, nothing on the screen changes in response to input; every value shown is
 * fixed in the source.
 */
@Composable
fun DesignSystemSelectScreen() {
    // Read here because the remember initializer below needs a Context to resolve the drawable.
    // LocalContext.current can only be read from inside a composable scope.
    val context = LocalContext.current

    // remember with no keys runs the loader on the first composition only and returns the same
    // bitmap on every recomposition, so the image is not reloaded each time this function reruns.
    // Context is not a key, so a later change of LocalContext would not reload it. This single
    // instance serves as leadImage for 54 of the 108 entries: three rows per section, times three
    // types, times six size and state sections.
    val imageBitmap = remember {
        // R here is this feature module's resource class, so ic_android must exist in that
        // module's drawables. The returned value is passed unchanged to SelectUiState.leadImage.
        ImageUtils.getBitmapFromImage(context, R.drawable.ic_android)
    }

    // The title string and this content lambda are the only arguments. Scrolling is set up by the
    // Column inside the lambda, not by anything passed to the container.
    DesignSystemScreenContainer(title = "Select") {
        // Modifier order matters. Padding comes first, so fillMaxWidth fills the width left after
        // the 16 dp horizontal inset, and the scrollable region is that padded area.
        // rememberScrollState keeps the scroll offset across recompositions; without
        // verticalScroll, entries below the screen height would be unreachable. Top arrangement
        // and Start alignment stack entries from the top and left-align each one.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // selectState is a plain local var, not Compose state. Reassigning it triggers no
            // recomposition; each Select call simply receives whatever value the var holds at that
            // moment, and a fresh set of values is built on every recomposition. This first row is
            // the XL empty baseline with no lead image and no title, so those fields take
            // SelectUiState's defaults. Each row lists its three types in the same order: Default
            // with only a label, FilledLabel with a label and body text, then Filled with only
            // body text.
            var selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Empty
            )

            // also runs its block right after Select has been emitted, so the Spacer is placed
            // directly below this entry in the Column. The value handed to also is ignored.
            // Untitled rows use 16 dp between their three entries.
            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Differs from the entry above only in type: FilledLabel supplies both a label and a
            // body text, while size and state stay the same.
            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Filled carries body text with no label.
            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty
            )

            // A 32 dp spacer closes the row. The third entry of every row, except the very last
            // one on the screen, ends with 32 dp, and that larger gap is what separates one row
            // from the next.
            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Second XL empty row: the same three types, now with the remembered bitmap as
            // leadImage. All arguments are named, so the position of leadImage in the list has no
            // effect. Later rows put it in different positions with the same meaning.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Third row adds SelectTitle("Title") with no lead image. Titled rows use 8 dp between
            // entries instead of 16 dp. This rule holds for every titled row in both sizes and all
            // three states.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Empty,
                title = SelectTitle("Title")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                title = SelectTitle("Title")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                title = SelectTitle("Title")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Fourth row combines the lead image with the one-argument title. The trailing comma
            // after title is valid Kotlin and changes nothing.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Fifth row passes SelectTitle an explicit null as its second argument. The
            // one-argument rows above rely on SelectTitle's default for that parameter, so whether
            // these rows look different from rows three and four depends on that default.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Empty,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Sixth and last XL empty row: lead image plus the explicit-null title. Every state
            // section repeats the same six decorations in this order: none, lead image, title,
            // both, null-argument title, and both with the null-argument title.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // XL error section. Unlike the empty and disabled sections, the state varies within
            // each row between plain SelectState.Error and ErrorWithSupportText, which carries a
            // message string. The mix changes from row to row, so no row shows one type with both
            // variants. Here Default and FilledLabel get the short message and Filled gets plain
            // Error.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Plain Error takes no argument, so no supporting text reaches Select for this entry.
            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Error
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Lead-image error row. The pattern flips from the row above: Default and Filled take
            // the message variant, and FilledLabel takes plain Error.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                leadImage = imageBitmap,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Error,
                leadImage = imageBitmap,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                leadImage = imageBitmap,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Titled error row: Default takes plain Error, FilledLabel and Filled take the short
            // message, with the 8 dp spacing used for every titled row.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Error,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }


            // Lead image with one-argument title. Only the FilledLabel entry has a message, and it
            // is clearly longer than the short one used elsewhere, so this row combines a long
            // supporting text with both decorations. The other two entries use plain Error.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Error,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.ErrorWithSupportText("Supporting text rdcftyvguybihunijm ctfyvgybhnjm"),
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Error,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Explicit-null title without image. Default gets the longest message in the XL half,
            // FilledLabel the short one, and Filled plain Error.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text dcryftvuygbihnjm rcdytfvuygbiuhnijm rdcyftvuygbihnjmk, cdftvbhnj"),
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Error,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Last XL error row. Default and FilledLabel use plain Error; only Filled carries a
            // message, a longer one, together with both the lead image and the null-argument
            // title.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                leadImage = imageBitmap,
                size = SelectSize.XL,
                state = SelectState.Error,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                leadImage = imageBitmap,
                size = SelectSize.XL,
                state = SelectState.Error,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.ErrorWithSupportText("Supporting text rdcytfvgubhnj drctfyvugbhnj rxtdctyfvuygbuhnijmk"),
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // XL disabled section. SelectState.Disable is used for all 18 entries, with the same
            // six rows and spacings as the empty section, so any difference on screen between the
            // two sections comes from the state alone.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // The same bitmap object is passed for the disabled state. Nothing here alters it, so
            // any disabled look of the lead image has to come from Select.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Titled disabled rows return to 8 dp spacing between entries.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // The explicit-null title rows come next, first without and then with the lead image,
            // matching rows five and six of the empty section.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.XL,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            // Last XL entry. Its 32 dp spacer also separates the XL half from the L half below,
            // which has no heading or extra gap of its own.
            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Start of the L half. Every SelectUiState from here to the end uses SelectSize.L and
            // otherwise follows the XL order of states and rows. The n-th entry of each half
            // therefore differs in size and, in the error section only, possibly in which error
            // variant or message it gets.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Empty
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Same remembered bitmap as the XL rows, not a separate smaller one. Any size
            // difference in the lead image between the halves must come from Select.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Empty,
                title = SelectTitle("Title")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                title = SelectTitle("Title")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                title = SelectTitle("Title")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // As in XL, the null-argument title rows follow the one-argument ones and use the 8 dp
            // titled spacing.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Empty,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Empty,
                leadImage = imageBitmap,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // L error section. Its mix of Error and ErrorWithSupportText does not match the XL
            // section entry for entry. Here the first Default entry already carries a long
            // message, where its XL counterpart had the short one, so the two halves are not
            // size-only pairs in this section.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text rdctfvygbiuhnojmok, drcftyvygubihnjom rcdtfvgybihunijmk cdftvgybhunij")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text")
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // As in the matching XL row, Filled takes plain Error and closes the row.
            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Error
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Lead-image L error row: Default and Filled both carry long messages, and FilledLabel
            // uses plain Error. In XL, the matching Default and Filled entries used the short
            // message.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text drftgybhuinjm rdcftvgybhun drei  tcfvuygbhunijm"),
                leadImage = imageBitmap,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Error,
                leadImage = imageBitmap,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text rxdcytfvugybihnojmko,l ctfvgybhnjkm yctfvugybhnjkml, ctyfvgbhjk"),
                leadImage = imageBitmap,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // In the titled L error rows from here to the end of the section, every entry that has
            // a message uses the short one. In this row, Default takes plain Error and the other
            // two take the message.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Error,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }


            // Lead image with title: Default and Filled use plain Error and FilledLabel the short
            // message. Its XL counterpart gave FilledLabel a long one.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Error,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Error,
                leadImage = imageBitmap,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Null-argument title without image: Default and FilledLabel show the short message
            // and Filled plain Error. In the XL counterpart, Default's message was long.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Error,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Last L error row. It follows XL's pattern of types, Error for Default and
            // FilledLabel and a message for Filled, but with the short message.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                leadImage = imageBitmap,
                size = SelectSize.L,
                state = SelectState.Error,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                leadImage = imageBitmap,
                size = SelectSize.L,
                state = SelectState.Error,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.ErrorWithSupportText("Supporting text"),
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // L disabled section, the final 18 entries. Apart from size, it is built the same way
            // as the XL disabled section, with Disable on every entry.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(16.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Titled disabled rows again switch to 8 dp spacing between their entries.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title"),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Final row: lead image with the null-argument title, disabled, at size L.
            selectState = SelectUiState(
                type = SelectType.Default("Label"),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.FilledLabel(
                    label = "Label",
                    text = "Body"
                ),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            Select(selectState).also {
                Spacer(modifier = Modifier.height(8.dp))
            }

            selectState = SelectUiState(
                type = SelectType.Filled(
                    text = "Body"
                ),
                size = SelectSize.L,
                leadImage = imageBitmap,
                state = SelectState.Disable,
                title = SelectTitle("Title", null),
            )

            // The very last entry has no also block or Spacer, so the scroll content ends at this
            // Select without a 32 dp gap. Any entry added after it would need a spacer here to
            // keep the row spacing.
            Select(selectState)

        }
    }
}
