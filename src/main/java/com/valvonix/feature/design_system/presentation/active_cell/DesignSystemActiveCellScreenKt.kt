/*
 * Builds one long scrollable catalogue of list-cell components inside a single LazyColumn, running
 * through fourteen numbered sections in a fixed order. Each section opens with a big heading and a
 * plain item holding a default instance of one component. Five subsections follow: no extras, a
 * leading illustration, a leading icon with background, a custom composable passed as the trailing
 * lambda, and an avatar passed the same way. Every case after a subsection heading is a TestBlock
 * whose title string names the case and whose content lambda calls the component with a few
 * arguments changed, such as clickable, showDivider, enabled, isLoading, title or caption. State
 * is local: only the switch section remembers a Boolean, one per block, and nothing is shared
 * between blocks.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

// Showcase of active cell variants, grouped into numbered sections and test blocks.
@Composable
fun DesignSystemActiveCellScreenInner() {
    // The lambda given to LazyColumn is a LazyListScope builder, not composable code. The helpers
    // called directly in it (TitleBigBlockInner, TitleBlockInner, TestBlock and item) run while
    // the list is being described. Every component call sits inside an item or TestBlock lambda,
    // where composition happens. The list composes entries lazily as they scroll into view, so
    // this long page never has to build every cell at once. The order of calls below is the
    // on-screen order.
    LazyColumn {
        // Section headings and TestBlock titles are literal strings, and the numbering seen on
        // screen comes only from these texts. Inserting or moving a case means renumbering the
        // strings by hand, because nothing computes them from position.
        TitleBigBlockInner("1. Текст (Label) + иконка справа (стрелка)")
        // The other sections' first items call their component directly. This one instead wraps
        // the component in a Column between two Text rows, so the bare cell appears between plain
        // text lines rather than inside a TestBlock.
        item {
            // Column stacks its children vertically in call order, so the component ends up
            // between the two Text rows declared around it.
            Column {
                Text(text = "&")

                // Default instance: no onClick, no clickable flag and no leading element are
                // passed. It receives only the label, the arrow drawable from app.design_system.R
                // and the click-area size from LabelWithTrailingIconDefaults. This forms the
                // baseline that the numbered cases vary a few arguments at a time.
                LabelWithTrailingIcon(
                    text = "some label",
                    trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                    trailingIconClickAreaSize = LabelWithTrailingIconDefaults.IconClickAreaSize,
                )

                Text(text = "&N")
            }
        }

        // Subsection 1.1 passes neither leadingImageResId nor a trailing lambda, so each case here
        // shows the row with nothing added before the label. The later subsections each add one
        // kind of leading element and then go through most of the same states again.
        TitleBlockInner("1.1 Без доп. элементов")

        // onClick is passed together with trailingIconClickAreaSize, but clickable is not. The
        // next two cases first add clickable = true and then drop the click-area size, so reading
        // the three in order isolates each of those two arguments.
        TestBlock(title = "1.1.1 Клик только на стрелке") {
            // onClick is an empty lambda here and in every other case that passes one, so a tap
            // anywhere on this screen runs no app logic.
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                trailingIconClickAreaSize = LabelWithTrailingIconDefaults.IconClickAreaSize,
            )
        }

        // Same arguments as the case above plus clickable = true, so the two neighbouring blocks
        // differ in exactly that one flag.
        TestBlock(title = "1.1.2 Клик на весь элемент и стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                trailingIconClickAreaSize = LabelWithTrailingIconDefaults.IconClickAreaSize,
                clickable = true,
            )
        }

        // clickable = true with trailingIconClickAreaSize left out, so the component falls back to
        // whatever default it declares for that parameter.
        TestBlock(title = "1.1.3 Клик только на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            )
        }

        // showDivider combined with clickable. A divider case like this recurs in every subsection
        // of the file, so divider behaviour can be checked against each kind of leading element.
        TestBlock(title = "1.1.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                showDivider = true,
                clickable = true,
            )
        }

        // enabled = false while clickable stays true, so the disabled look is shown for a row that
        // also requests whole-row clicks. How the two flags interact is decided inside
        // LabelWithTrailingIcon, not at this call site.
        TestBlock(title = "1.1.5 Недоступный") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
                clickable = true,
            )
        }

        // isLoading = true with the same onClick and clickable as the disabled case above. The two
        // neighbours differ in a single state flag and can be compared directly.
        TestBlock(title = "1.1.6 Скелетон") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
                clickable = true,
            )
        }

        // The label repeats a colon-separated segment three times, making it much longer than
        // "some label". This shows how the text lays out when it has to share the row width with
        // the trailing arrow.
        TestBlock(title = "1.1.7 Длинный Label и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label: some label: some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            )
        }

        // First case with a title. It passes onClick but neither clickable nor
        // trailingIconClickAreaSize, so the title variants show the title layout without the
        // whole-row click setting.
        TestBlock(title = "1.1.8 Плюс Title") {
            LabelWithTrailingIcon(
                title = "some title",
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            )
        }

        // caption replaces title and every other argument is unchanged, so this case and the one
        // above differ only in which secondary text is set.
        TestBlock(title = "1.1.9 Плюс Caption") {
            LabelWithTrailingIcon(
                caption = "some caption",
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            )
        }

        // title with enabled = false. Unlike the earlier disabled case 1.1.5, clickable is not
        // passed here, so the component's default for that flag applies.
        TestBlock(title = "1.1.11 Плюс Title, недоступный") {
            LabelWithTrailingIcon(
                title = "some title",
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
            )
        }

        // title with isLoading = true and otherwise the same arguments as the previous case, so
        // loading and disabled can be compared for a row that carries a title.
        TestBlock(title = "1.1.12 Плюс Title, скелетон") {
            LabelWithTrailingIcon(
                title = "some title",
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
            )
        }

        // Subsection 1.2 adds leadingImageResId taken from the unqualified R, while the arrow
        // still comes from the fully qualified app.design_system.R. leadingImageType is not passed
        // anywhere in this subsection, so the component's default type applies; 1.3 then sets it
        // to IMAGE_WITH_BACKGROUND.
        TitleBlockInner("1.2 С картинкой перед текстом")

        // Leading illustration with onClick only. It matches 1.1.1 except that
        // trailingIconClickAreaSize is not passed and the leading image is added.
        TestBlock(title = "1.2.1 Клик только на стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // The illustration case with clickable = true added, the leading-image counterpart of
        // 1.1.2 minus the click-area size.
        TestBlock(title = "1.2.2 Клик на весь элемент и стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                clickable = true,
            )
        }

        TestBlock(title = "1.2.3 Клик только на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                clickable = true,
            )
        }

        // Divider plus clickable with the illustration in front. These are the same flags as
        // 1.1.4, so the pair shows the divider with and without a leading image.
        TestBlock(title = "1.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                showDivider = true,
                clickable = true,
            )
        }

        // enabled = false and clickable = true as in 1.1.5, now with the illustration. This lets
        // the disabled styling be checked on a row that has a leading image.
        TestBlock(title = "1.2.5 Недоступный") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                enabled = false,
                clickable = true,
            )
        }

        // Loading state with the illustration and clickable = true, set up like 1.1.6 so the
        // skeleton can be compared with and without the leading image.
        TestBlock(title = "1.2.6 Скелетон") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                isLoading = true,
                clickable = true,
            )
        }

        // Long three-part label next to the illustration. The leading image, the label and the
        // arrow all take part in this row's layout.
        TestBlock(title = "1.2.7 Длинный Label и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label: some label: some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                clickable = true,
            )
        }

        // Subsection 1.3 uses a stroke icon from app.design_system.R and passes leadingImageType =
        // IMAGE_WITH_BACKGROUND. Each component family in this file names its own LeadingImageType
        // type, so the enum prefix changes together with the component in every section.
        TitleBlockInner("1.3 С картинкой с фоном перед текстом")

        // Background-image case with onClick only, with no clickable and no click-area size as in
        // 1.2.1. The two leading-image styles can therefore be compared one to one.
        TestBlock(title = "1.3.1 Клик только на стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "1.3.2 Клик на весь элемент и стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                clickable = true,
            )
        }

        TestBlock(title = "1.3.3 Клик только на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                clickable = true,
            )
        }

        // Divider and whole-row click with the background image. These are the same flags as the
        // divider cases of 1.1 and 1.2, so only the leading-image style changes across the three.
        TestBlock(title = "1.3.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                showDivider = true,
                clickable = true,
            )
        }

        // Disabled background-image case with enabled = false and clickable = true, matching the
        // same-numbered cases of 1.1 and 1.2.
        TestBlock(title = "1.3.5 Недоступный") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                enabled = false,
                clickable = true,
            )
        }

        // Loading state with the background image. isLoading and clickable are both set, as in the
        // other skeleton cases of section 1.
        TestBlock(title = "1.3.6 Скелетон") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                isLoading = true,
                clickable = true,
            )
        }

        // Long label with the background image and clickable. This is the longest text paired with
        // the widest leading element in subsection 1.3.
        TestBlock(title = "1.3.7 Длинный Label и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label: some label: some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                clickable = true,
            )
        }

        // Subsection 1.4 supplies the extra element as a trailing lambda instead of a resource id.
        // A lambda written after the closing parenthesis binds to the last parameter of the
        // function. Because it contains a composable call, that parameter must be a composable
        // function type. LabelWithTrailingIconErrorIcon is the family-specific helper used to fill
        // it.
        TitleBlockInner("1.4 С произвольным элементом перед текстом")

        TestBlock(title = "1.4.1 Клик только на стрелке") {
            // No case in this file combines leadingImageResId with a trailing lambda, so the two
            // ways of adding a leading element are only ever shown separately.
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingIconErrorIcon() // or other any composable
            }
        }

        // onClick plus clickable with the error-icon slot, the 1.4 counterpart of 1.1.2 without
        // the click-area size.
        TestBlock(title = "1.4.2 Клик на весь элемент и стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            ) {
                LabelWithTrailingIconErrorIcon()
            }
        }

        TestBlock(title = "1.4.3 Клик только на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            ) {
                LabelWithTrailingIconErrorIcon()
            }
        }

        // Divider and whole-row click with the slot filled. The slot content sits inside the row
        // that the divider belongs to.
        TestBlock(title = "1.4.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                showDivider = true,
                clickable = true,
            ) {
                LabelWithTrailingIconErrorIcon()
            }
        }

        // enabled = false is passed to the row, but LabelWithTrailingIconErrorIcon() takes no
        // arguments. The slot content therefore receives no enabled flag from this call site.
        TestBlock(title = "1.4.5 Недоступный") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
                clickable = true,
            ) {
                LabelWithTrailingIconErrorIcon()
            }
        }

        // Loading state with the slot filled. Like enabled, isLoading reaches only the row, and
        // whatever the slot shows while loading is decided by LabelWithTrailingIcon.
        TestBlock(title = "1.4.6 Скелетон") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
                clickable = true,
            ) {
                LabelWithTrailingIconErrorIcon()
            }
        }

        // Long label with the error icon in the slot and clickable set, the last 1.4 case.
        TestBlock(title = "1.4.7 Длинный Label и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label: some label: some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            ) {
                LabelWithTrailingIconErrorIcon()
            }
        }

        // Subsection 1.5 uses the same lambda slot as 1.4 but fills it with
        // LabelWithTrailingIconAvatar(). Every avatar helper in this file is called without
        // arguments, so each avatar shown is built purely from that helper's defaults.
        TitleBlockInner("1.5 С аватаром перед текстом")

        // Avatar slot with onClick only, set up like 1.4.1 so the two slot contents can be
        // compared on equal terms.
        TestBlock(title = "1.5.1 Клик только на стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingIconAvatar()
            }
        }

        TestBlock(title = "1.5.2 Клик на весь элемент и стрелке") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            ) {
                LabelWithTrailingIconAvatar()
            }
        }

        TestBlock(title = "1.5.3 Клик только на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            ) {
                LabelWithTrailingIconAvatar()
            }
        }

        // Divider plus clickable with the avatar slot, the same arguments as 1.4.4.
        TestBlock(title = "1.5.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                showDivider = true,
                clickable = true,
            ) {
                LabelWithTrailingIconAvatar()
            }
        }

        // Disabled avatar row with clickable = true, structured exactly like 1.4.5 apart from the
        // slot content.
        TestBlock(title = "1.5.5 Недоступный") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
                clickable = true,
            ) {
                LabelWithTrailingIconAvatar()
            }
        }

        // Loading avatar row. isLoading and clickable are set on the row, and the avatar helper
        // itself gets nothing.
        TestBlock(title = "1.5.6 Скелетон") {
            LabelWithTrailingIcon(
                text = "some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
                clickable = true,
            ) {
                LabelWithTrailingIconAvatar()
            }
        }

        // Long label beside the avatar, the final case of section 1.
        TestBlock(title = "1.5.7 Длинный Label и клик на весь элемент") {
            LabelWithTrailingIcon(
                text = "some label: some label: some label",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                clickable = true,
            ) {
                LabelWithTrailingIconAvatar()
            }
        }

        // Section 2 switches to LabelWithTrailingCell, which takes trailingCellText instead of a
        // trailing drawable. No case in this section passes clickable, so its click cases differ
        // only in whether onClick is supplied.
        TitleBigBlockInner("2. Текст (Label) + текст справа")

        item {
            // Default instance with just the label and the trailing cell text. onClick, divider
            // and any leading element are all omitted.
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
            )
        }

        // Subsection 2.1 follows the 1.1 pattern without the arrow-specific cases: no handler,
        // handler, divider, disabled, loading and long text, then title and caption variants.
        TitleBlockInner("2.1 Без доп. элементов")

        // No onClick at all. Next to the following case, it shows the row with and without a click
        // handler, which is the only click control this component receives here.
        TestBlock(title = "2.1.1 Без клика") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
            )
        }

        // onClick supplied, the whole-row click case for this component. The call has no separate
        // clickable flag.
        TestBlock(title = "2.1.2 Клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
            )
        }

        // Divider added to the onClick case, with everything else as in the previous block.
        TestBlock(title = "2.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                showDivider = true,
            )
        }

        // Disabled with onClick still passed, so a handler exists while the row is marked
        // disabled. Whether it can fire is decided inside LabelWithTrailingCell.
        TestBlock(title = "2.1.4 Недоступный") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                enabled = false,
            )
        }

        // Loading with onClick passed, one flag apart from the disabled case above.
        TestBlock(title = "2.1.5 Скелетон") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                isLoading = true,
            )
        }

        // A long main text against the short trailingCellText. Both strings share the row width,
        // so this shows how the two sides divide it when the label is long.
        TestBlock(title = "2.1.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                onClick = {},
            )
        }

        // title variant with onClick. The title and caption cases of 2.1 all pass onClick, unlike
        // 2.1.1.
        TestBlock(title = "2.1.8 Плюс Title") {
            LabelWithTrailingCell(
                title = "some title",
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
            )
        }

        // caption in place of title with every other argument unchanged.
        TestBlock(title = "2.1.9 Плюс Caption") {
            LabelWithTrailingCell(
                caption = "some caption",
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
            )
        }

        // title with enabled = false and onClick still passed.
        TestBlock(title = "2.1.11 Плюс Title, недоступный") {
            LabelWithTrailingCell(
                title = "some title",
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                enabled = false,
            )
        }

        // title with isLoading = true, paired with the disabled title case above.
        TestBlock(title = "2.1.12 Плюс Title, скелетон") {
            LabelWithTrailingCell(
                title = "some title",
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                isLoading = true,
            )
        }

        // Subsection 2.2 adds the illustration as leadingImageResId without leadingImageType, so
        // the default image type applies as it did in 1.2.
        TitleBlockInner("2.2 С картинкой перед текстом")

        // Leading illustration with no onClick, the handler-free baseline of this subsection.
        TestBlock(title = "2.2.1 Без клика") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Adds onClick to the previous case, so the pair shows the leading image with and without
        // a handler.
        TestBlock(title = "2.2.3 Клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Divider with onClick and the illustration.
        TestBlock(title = "2.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                showDivider = true,
            )
        }

        // Disabled illustration row that still carries onClick.
        TestBlock(title = "2.2.5 Недоступный") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                enabled = false,
            )
        }

        TestBlock(title = "2.2.5 Скелетон") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                isLoading = true,
            )
        }

        // Long label beside both the illustration and the trailing cell text.
        TestBlock(title = "2.2.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 2.3 pairs the stroke icon with
        // LabelWithTrailingCellLeadingImageType.IMAGE_WITH_BACKGROUND. This is the enum of this
        // component family, not the one used in section 1.
        TitleBlockInner("2.3 С картинкой с фоном перед текстом")

        // Background image with no onClick. This is the first of six 2.3 cases, and each of them
        // passes the resource id and the image type together.
        TestBlock(title = "2.3.1 Без клика") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingCellLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "2.3.2 Клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingCellLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Divider and onClick with the background image.
        TestBlock(title = "2.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingCellLeadingImageType.IMAGE_WITH_BACKGROUND,
                showDivider = true,
            )
        }

        TestBlock(title = "2.3.4 Недоступный") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingCellLeadingImageType.IMAGE_WITH_BACKGROUND,
                enabled = false,
            )
        }

        // Loading state with the background image and onClick.
        TestBlock(title = "2.3.5 Скелетон") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingCellLeadingImageType.IMAGE_WITH_BACKGROUND,
                isLoading = true,
            )
        }

        TestBlock(title = "2.3.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingCellLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 2.4 puts LabelWithTrailingCellErrorIcon into the trailing lambda. Every case
        // in 2.4 passes onClick.
        TitleBlockInner("2.4 С произвольным элементом перед текстом")

        TestBlock(title = "2.4.1 Без клика") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
            ) {
                LabelWithTrailingCellErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "2.4.2 Клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
            ) {
                LabelWithTrailingCellErrorIcon()
            }
        }

        // Divider with the error-icon slot. The divider flag is a named argument inside the
        // parentheses, while the slot stays after them.
        TestBlock(title = "2.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                showDivider = true,
            ) {
                LabelWithTrailingCellErrorIcon()
            }
        }

        // Disabled row with the slot. As in section 1, only the row receives enabled = false.
        TestBlock(title = "2.4.4 Недоступный") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                enabled = false,
            ) {
                LabelWithTrailingCellErrorIcon()
            }
        }

        TestBlock(title = "2.4.5 Скелетон") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                isLoading = true,
            ) {
                LabelWithTrailingCellErrorIcon()
            }
        }

        // Long label with the error icon and onClick.
        TestBlock(title = "2.4.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                onClick = {},
            ) {
                LabelWithTrailingCellErrorIcon()
            }
        }

        // Subsection 2.5 swaps the slot content for LabelWithTrailingCellAvatar(). Each case
        // otherwise matches the same-position case of 2.4.
        TitleBlockInner("2.5 С аватаром перед текстом")

        // Avatar slot with onClick, the first of six avatar rows for this component.
        TestBlock(title = "2.5.1 Без клика") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
            ) {
                LabelWithTrailingCellAvatar()
            }
        }

        TestBlock(title = "2.5.2 Клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
            ) {
                LabelWithTrailingCellAvatar()
            }
        }

        // Divider with the avatar slot and onClick.
        TestBlock(title = "2.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                showDivider = true,
            ) {
                LabelWithTrailingCellAvatar()
            }
        }

        TestBlock(title = "2.5.4 Недоступный") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                enabled = false,
            ) {
                LabelWithTrailingCellAvatar()
            }
        }

        // Loading avatar row. isLoading is set on the row only, and the avatar helper still gets
        // no arguments.
        TestBlock(title = "2.5.5 Скелетон") {
            LabelWithTrailingCell(
                text = "some text",
                trailingCellText = "some text",
                onClick = {},
                isLoading = true,
            ) {
                LabelWithTrailingCellAvatar()
            }
        }

        // Long label with the avatar slot, the last case of section 2.
        TestBlock(title = "2.5.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                onClick = {},
            ) {
                LabelWithTrailingCellAvatar()
            }
        }

        // Section 3 covers LabelWithTrailingImageAndCell, which takes both trailingCellText and
        // trailingImageResId. It is also the only component in this file given an onTrailingClick
        // callback separate from onClick.
        TitleBigBlockInner("3. Текст (Label) + текст справа с иконкой (стрелка)")

        item {
            // Default instance with label, trailing text and arrow, and no callbacks of either
            // kind.
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Subsection 3.1 separates the two click targets. One case passes only onTrailingClick,
        // the others with a handler pass only onClick, and no case passes both.
        TitleBlockInner("3.1 Без доп. элементов")

        // No callbacks, the baseline for the two click cases that follow.
        TestBlock(title = "3.1.1 Без клика") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // onTrailingClick alone, with onClick omitted, so only the handler for the trailing
        // text-and-icon part is supplied.
        TestBlock(title = "3.1.2 Клик на тексте справа с иконкой") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onTrailingClick = {},
            )
        }

        // onClick alone, the whole-row counterpart of the case above. No case in section 3 passes
        // a clickable flag.
        TestBlock(title = "3.1.3 Клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            )
        }

        // Divider added to the onClick case.
        TestBlock(title = "3.1.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                showDivider = true,
            )
        }

        // Disabled with onClick. onTrailingClick is not passed, so this shows the disabled state
        // only alongside the whole-row handler.
        TestBlock(title = "3.1.5 Недоступный") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
            )
        }

        // Loading with onClick, one flag apart from the disabled case above.
        TestBlock(title = "3.1.6 Скелетон") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
            )
        }

        // Long label placed against both the trailing text and the arrow, with onClick.
        TestBlock(title = "3.1.7 Длинный Label и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            )
        }

        // title with onClick. From here the 3.1 cases repeat the title and caption variants
        // already seen in 1.1 and 2.1.
        TestBlock(title = "3.1.8 Плюс Title") {
            LabelWithTrailingImageAndCell(
                title = "some title",
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            )
        }

        TestBlock(title = "3.1.9 Плюс Caption") {
            LabelWithTrailingImageAndCell(
                caption = "some caption",
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            )
        }

        // title with enabled = false, still with onClick.
        TestBlock(title = "3.1.11 Плюс Title, недоступный") {
            LabelWithTrailingImageAndCell(
                title = "some title",
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
            )
        }

        TestBlock(title = "3.1.12 Плюс Title, скелетон") {
            LabelWithTrailingImageAndCell(
                title = "some title",
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
            )
        }

        // Subsection 3.2 adds the illustration. As in the rest of section 3 after 3.1.2, any click
        // handler goes only through onClick.
        TitleBlockInner("3.2 С картинкой перед текстом")

        // Illustration with no callbacks, the baseline of 3.2.
        TestBlock(title = "3.2.1 Без клика") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "3.2.3 Клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Divider with onClick and the illustration.
        TestBlock(title = "3.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                showDivider = true,
            )
        }

        TestBlock(title = "3.2.5 Недоступный") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                enabled = false,
            )
        }

        TestBlock(title = "3.2.5 Скелетон") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
                isLoading = true,
            )
        }

        TestBlock(title = "3.2.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 3.3 uses LabelWithTrailingImageAndCellLeadingImageType.IMAGE_WITH_BACKGROUND
        // with the same stroke icon used by the other background-image subsections.
        TitleBlockInner("3.3 С картинкой с фоном перед текстом")

        // Background image with no callbacks.
        TestBlock(title = "3.3.1 Без клика") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingImageAndCellLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "3.3.2 Клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingImageAndCellLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "3.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingImageAndCellLeadingImageType.IMAGE_WITH_BACKGROUND,
                showDivider = true,
            )
        }

        // Disabled background-image row with onClick.
        TestBlock(title = "3.3.4 Недоступный") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingImageAndCellLeadingImageType.IMAGE_WITH_BACKGROUND,
                enabled = false,
            )
        }

        TestBlock(title = "3.3.5 Скелетон") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingImageAndCellLeadingImageType.IMAGE_WITH_BACKGROUND,
                isLoading = true,
            )
        }

        TestBlock(title = "3.3.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingImageAndCellLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 3.4 places LabelWithTrailingImageAndCellErrorIcon in the trailing lambda,
        // after all named arguments, and passes onClick in every case.
        TitleBlockInner("3.4 С произвольным элементом перед текстом")

        TestBlock(title = "3.4.1 Без клика") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingImageAndCellErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "3.4.2 Клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingImageAndCellErrorIcon()
            }
        }

        // Divider plus onClick with the error-icon slot.
        TestBlock(title = "3.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                showDivider = true,
            ) {
                LabelWithTrailingImageAndCellErrorIcon()
            }
        }

        TestBlock(title = "3.4.4 Недоступный") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
            ) {
                LabelWithTrailingImageAndCellErrorIcon()
            }
        }

        // Loading row with the error icon. The trailing arrow drawable is still passed while
        // isLoading is set.
        TestBlock(title = "3.4.5 Скелетон") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
            ) {
                LabelWithTrailingImageAndCellErrorIcon()
            }
        }

        TestBlock(title = "3.4.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingImageAndCellErrorIcon()
            }
        }

        // Subsection 3.5 swaps in LabelWithTrailingImageAndCellAvatar(). Each case carries onClick
        // and the arrow drawable as in 3.4.
        TitleBlockInner("3.5 С аватаром перед текстом")

        // Avatar slot with onClick and the full trailing text-and-arrow part.
        TestBlock(title = "3.5.1 Без клика") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingImageAndCellAvatar()
            }
        }

        TestBlock(title = "3.5.2 Клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingImageAndCellAvatar()
            }
        }

        TestBlock(title = "3.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                showDivider = true,
            ) {
                LabelWithTrailingImageAndCellAvatar()
            }
        }

        // Disabled avatar row with onClick passed.
        TestBlock(title = "3.5.4 Недоступный") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                enabled = false,
            ) {
                LabelWithTrailingImageAndCellAvatar()
            }
        }

        // Loading avatar row with trailing text and arrow.
        TestBlock(title = "3.5.5 Скелетон") {
            LabelWithTrailingImageAndCell(
                text = "some text",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
                isLoading = true,
            ) {
                LabelWithTrailingImageAndCellAvatar()
            }
        }

        TestBlock(title = "3.5.6 Длинный Label и клик на весь элемент") {
            LabelWithTrailingImageAndCell(
                text = "some long text: some long text: some long",
                trailingCellText = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                onClick = {},
            ) {
                LabelWithTrailingImageAndCellAvatar()
            }
        }

        // Section 4 is the only stateful section. LabelWithTrailingSwitch is driven by a checked
        // value that the caller owns, so every case in this section creates its own remembered
        // Boolean and passes a callback that writes the new value back.
        TitleBigBlockInner("4. Текст (Label) + switch")

        // A plain lazy item: the remembered state below lives only as long as this item stays in
        // composition.
        item {
            // State for the default instance. It is local to this item lambda, so its name does
            // not clash with the checkedState declared in each TestBlock below. remember keeps the
            // value across recompositions, but the lazy list may dispose the item when it scrolls
            // away, and the switch then starts again from false. The by delegation relies on the
            // getValue and setValue imports at the top.
            var checkedState1 by remember { mutableStateOf(false) }
            // checked is read from the delegated state, so the write in onCheckedChange triggers
            // recomposition with the new value. Without that assignment, the checked value passed
            // from this call site would never change.
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState1,
                onCheckedChange = { checkedState1 = it },
            )
        }

        // Subsection 4.1 mirrors the other .1 subsections. Each case has a fresh state holder, so
        // toggling one switch leaves every other case untouched.
        TitleBlockInner("4.1 Без доп. элементов")

        // Each TestBlock lambda declares its own checkedState starting at false. Nothing links it
        // to the state of neighbouring blocks.
        TestBlock(title = "4.1.1 Без клика") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
            )
        }

        TestBlock(title = "4.1.2 Клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
            )
        }

        // Divider case with a writable state and enabled = false, so the callback is wired even
        // though the row is marked disabled.
        TestBlock(title = "4.1.3 Разделитель снизу и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
                showDivider = true,
            )
        }

        TestBlock(title = "4.1.4 Недоступный") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
            )
        }

        // isLoading combined with enabled = false. onCheckedChange is still passed, so the state
        // remains writable from this call site if the component ever invokes the callback.
        TestBlock(title = "4.1.5 Скелетон") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
                isLoading = true,
            )
        }

        // enabled = true is passed explicitly here. Most section-4 cases after 4.1 leave enabled
        // out and rely on the component's default.
        TestBlock(title = "4.1.6 Длинный Label и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some long text: some long text: some long",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = true,
            )
        }

        // title with a writable switch. 4.1.8 and 4.1.9 pass no enabled flag, unlike the 4.1 cases
        // before them.
        TestBlock(title = "4.1.8 Плюс Title") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                title = "some title",
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            )
        }

        TestBlock(title = "4.1.9 Плюс Caption") {
            var checkedState by remember { mutableStateOf(false) }
            // caption is passed after the callback. Named arguments make the order irrelevant to
            // the call.
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                caption = "some caption",
            )
        }

        TestBlock(title = "4.1.11 Плюс Title, недоступный") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                title = "some title",
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
            )
        }

        // title with isLoading and no enabled flag, unlike 4.1.5, which combines loading with
        // enabled = false.
        TestBlock(title = "4.1.12 Плюс Title, скелетон") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                title = "some title",
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                isLoading = true,
            )
        }

        // Subsection 4.2 adds the illustration, and each case still owns its own checkedState.
        TitleBlockInner("4.2 С картинкой перед текстом")

        // Illustration with a writable switch and no other flags.
        TestBlock(title = "4.2.1 Без клика") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "4.2.3 Клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Divider with the illustration. The state wiring is identical to the other section-4
        // blocks.
        TestBlock(title = "4.2.4 Разделитель снизу и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = R.drawable.illustration_large_success,
                showDivider = true,
            )
        }

        TestBlock(title = "4.2.5 Недоступный") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = R.drawable.illustration_large_success,
                enabled = false,
            )
        }

        // Loading state with the illustration. checked and isLoading are separate arguments, so
        // the remembered value is kept while the loading flag is on.
        TestBlock(title = "4.2.5 Скелетон") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = R.drawable.illustration_large_success,
                isLoading = true,
            )
        }

        TestBlock(title = "4.2.6 Длинный Label и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some long text: some long text: some long",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 4.3 uses LabelWithTrailingSwitchLeadingImageType.IMAGE_WITH_BACKGROUND with
        // the stroke icon.
        TitleBlockInner("4.3 С картинкой с фоном перед текстом")

        // Background image with a writable switch and no other flags.
        TestBlock(title = "4.3.1 Без клика") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingSwitchLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "4.3.2 Клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingSwitchLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "4.3.3 Разделитель снизу и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingSwitchLeadingImageType.IMAGE_WITH_BACKGROUND,
                showDivider = true,
            )
        }

        // Disabled background-image switch row. The state is declared and wired exactly as in the
        // enabled cases.
        TestBlock(title = "4.3.4 Недоступный") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingSwitchLeadingImageType.IMAGE_WITH_BACKGROUND,
                enabled = false,
            )
        }

        TestBlock(title = "4.3.5 Скелетон") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingSwitchLeadingImageType.IMAGE_WITH_BACKGROUND,
                isLoading = true,
            )
        }

        TestBlock(title = "4.3.6 Длинный Label и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some long text: some long text: some long",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithTrailingSwitchLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 4.4 supplies LabelWithTrailingSwitchErrorIcon through a lambda written after
        // the parentheses. onCheckedChange is itself a lambda but is passed by name inside them,
        // so the trailing one binds to the component's last parameter and not to the switch
        // callback.
        TitleBlockInner("4.4 С произвольным элементом перед текстом")

        // The remembered Boolean is declared in the TestBlock lambda, outside the slot lambda, so
        // recomposing the slot content does not recreate it.
        TestBlock(title = "4.4.1 Без клика") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            ) {
                LabelWithTrailingSwitchErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "4.4.2 Клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            ) {
                LabelWithTrailingSwitchErrorIcon()
            }
        }

        TestBlock(title = "4.4.3 Разделитель снизу и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                showDivider = true,
            ) {
                LabelWithTrailingSwitchErrorIcon()
            }
        }

        // Disabled switch row with the error-icon slot. enabled = false goes to the row only.
        TestBlock(title = "4.4.4 Недоступный") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
            ) {
                LabelWithTrailingSwitchErrorIcon()
            }
        }

        TestBlock(title = "4.4.5 Скелетон") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                isLoading = true,
            ) {
                LabelWithTrailingSwitchErrorIcon()
            }
        }

        TestBlock(title = "4.4.6 Длинный Label и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some long text: some long text: some long",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            ) {
                LabelWithTrailingSwitchErrorIcon()
            }
        }

        // Subsection 4.5 repeats 4.4 case by case with LabelWithTrailingSwitchAvatar() in the
        // slot.
        TitleBlockInner("4.5 С аватаром перед текстом")

        // Avatar slot with a writable switch and no flags.
        TestBlock(title = "4.5.1 Без клика") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            ) {
                LabelWithTrailingSwitchAvatar()
            }
        }

        TestBlock(title = "4.5.2 Клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            ) {
                LabelWithTrailingSwitchAvatar()
            }
        }

        TestBlock(title = "4.5.3 Разделитель снизу и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                showDivider = true,
            ) {
                LabelWithTrailingSwitchAvatar()
            }
        }

        TestBlock(title = "4.5.4 Недоступный") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                enabled = false,
            ) {
                LabelWithTrailingSwitchAvatar()
            }
        }

        // Loading avatar switch row. As in every section-4 case, checked and onCheckedChange are
        // wired to this block's own state.
        TestBlock(title = "4.5.5 Скелетон") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some text",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
                isLoading = true,
            ) {
                LabelWithTrailingSwitchAvatar()
            }
        }

        TestBlock(title = "4.5.6 Длинный Label и клик на весь элемент") {
            var checkedState by remember { mutableStateOf(false) }
            LabelWithTrailingSwitch(
                text = "some long text: some long text: some long",
                checked = checkedState,
                onCheckedChange = { checkedState = it },
            ) {
                LabelWithTrailingSwitchAvatar()
            }
        }

        // Section 5 shows LabelWithActiveCounter with value = 0 and maxValue = 10 in every call.
        // No onClick is passed anywhere in the section, so clickable and enabled are the only
        // interaction arguments set.
        TitleBigBlockInner("5. Текст (Label) + счётчик со стрелкой")

        item {
            // value and maxValue are plain Int literals fixed at 0 and 10, so every counter on
            // this screen receives the same numbers. How the pair is rendered is up to the
            // component.
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
            )
        }

        // Subsection 5.1. Its title and caption cases also set showDivider, unlike the title cases
        // in sections 1 to 4.
        TitleBlockInner("5.1 Без доп. элементов")

        // enabled = true is explicit and clickable is not passed. This is the one 5.1 case that
        // sets none of clickable, showDivider, isLoading or enabled = false.
        TestBlock(title = "5.1.1 Есть клик на стрелке") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                enabled = true,
            )
        }

        // clickable = true with no handler. This call gives the component nothing to invoke, so
        // any click response has to come from inside LabelWithActiveCounter.
        TestBlock(title = "5.1.2 Клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
            )
        }

        // Divider added to the clickable case.
        TestBlock(title = "5.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                showDivider = true,
            )
        }

        // enabled = false with clickable = true, the same pairing used by the disabled cases of
        // section 1.
        TestBlock(title = "5.1.4 Недоступный") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                enabled = false,
                clickable = true,
            )
        }

        // Loading with clickable, one flag apart from the disabled case above.
        TestBlock(title = "5.1.5 Скелетон") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                isLoading = true,
                clickable = true,
            )
        }

        TestBlock(title = "5.1.6 Длинный Label и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
            )
        }

        // title plus showDivider with no clickable.
        TestBlock(title = "5.1.8 Плюс Title") {
            LabelWithActiveCounter(
                title = "some title",
                text = "some text",
                value = 0,
                maxValue = 10,
                showDivider = true,
            )
        }

        // caption plus showDivider, matching the title case above in every other argument.
        TestBlock(title = "5.1.9 Плюс Caption") {
            LabelWithActiveCounter(
                caption = "some caption",
                text = "some text",
                value = 0,
                maxValue = 10,
                showDivider = true,
            )
        }

        TestBlock(title = "5.1.11 Плюс Title, недоступный") {
            LabelWithActiveCounter(
                title = "some title",
                text = "some text",
                value = 0,
                maxValue = 10,
                enabled = false,
                showDivider = true,
            )
        }

        // title with isLoading and showDivider.
        TestBlock(title = "5.1.12 Плюс Title, скелетон") {
            LabelWithActiveCounter(
                title = "some title",
                text = "some text",
                value = 0,
                maxValue = 10,
                isLoading = true,
                showDivider = true,
            )
        }

        // Subsection 5.2 adds the illustration. The counter arguments stay at value 0 and maxValue
        // 10.
        TitleBlockInner("5.2 С картинкой перед текстом")

        // Illustration with no click flag, the baseline of 5.2.
        TestBlock(title = "5.2.1 Без клика") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "5.2.3 Клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "5.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Disabled illustration row with clickable set.
        TestBlock(title = "5.2.5 Недоступный") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                enabled = false,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "5.2.5 Скелетон") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                isLoading = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "5.2.6 Длинный Label и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 5.3 uses LabelWithActiveCounterLeadingImageType.IMAGE_WITH_BACKGROUND with
        // the stroke icon.
        TitleBlockInner("5.3 С картинкой с фоном перед текстом")

        // Background image with no click flag.
        TestBlock(title = "5.3.1 Без клика") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithActiveCounterLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "5.3.2 Клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithActiveCounterLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "5.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithActiveCounterLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Disabled background-image counter row with clickable.
        TestBlock(title = "5.3.4 Недоступный") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                enabled = false,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithActiveCounterLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "5.3.5 Скелетон") {
            LabelWithActiveCounter(
                text = "some text",
                value = 0,
                maxValue = 10,
                clickable = true,
                isLoading = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithActiveCounterLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "5.3.6 Длинный Label и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithActiveCounterLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 5.4: every case here uses the long label and clickable = true, so the
        // error-icon slot is always shown next to a long text.
        TitleBlockInner("5.4 С произвольным элементом перед текстом")

        // Long label, clickable and the error-icon slot. clickable is passed in this first case
        // just as in the rest of 5.4.
        TestBlock(title = "5.4.1 Без клика") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
            ) {
                LabelWithActiveCounterErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "5.4.2 Клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
            ) {
                LabelWithActiveCounterErrorIcon()
            }
        }

        TestBlock(title = "5.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                showDivider = true,
            ) {
                LabelWithActiveCounterErrorIcon()
            }
        }

        // Disabled long-label row with the slot. enabled = false is added to the clickable setup
        // shared by all 5.4 cases.
        TestBlock(title = "5.4.4 Недоступный") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                enabled = false,
            ) {
                LabelWithActiveCounterErrorIcon()
            }
        }

        TestBlock(title = "5.4.5 Скелетон") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                isLoading = true,
            ) {
                LabelWithActiveCounterErrorIcon()
            }
        }

        TestBlock(title = "5.4.6 Длинный Label и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
            ) {
                LabelWithActiveCounterErrorIcon()
            }
        }

        // Subsection 5.5 repeats the 5.4 arguments case by case with
        // LabelWithActiveCounterAvatar() in the slot.
        TitleBlockInner("5.5 С аватаром перед текстом")

        // Long label, clickable and the avatar slot.
        TestBlock(title = "5.5.1 Без клика") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
            ) {
                LabelWithActiveCounterAvatar()
            }
        }

        TestBlock(title = "5.5.2 Клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
            ) {
                LabelWithActiveCounterAvatar()
            }
        }

        TestBlock(title = "5.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                showDivider = true,
            ) {
                LabelWithActiveCounterAvatar()
            }
        }

        TestBlock(title = "5.5.4 Недоступный") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                enabled = false,
            ) {
                LabelWithActiveCounterAvatar()
            }
        }

        // Loading avatar row. isLoading is added to the long-label clickable setup.
        TestBlock(title = "5.5.5 Скелетон") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
                isLoading = true,
            ) {
                LabelWithActiveCounterAvatar()
            }
        }

        TestBlock(title = "5.5.6 Длинный Label и клик на весь элемент") {
            LabelWithActiveCounter(
                text = "some long text: some long text: some long",
                value = 0,
                maxValue = 10,
                clickable = true,
            ) {
                LabelWithActiveCounterAvatar()
            }
        }

        // Section 6 shows LabelWithSelector. Its calls pass at least text and never a callback of
        // any kind, so no selection handler is reachable from this screen's code.
        TitleBigBlockInner("6. Текст (Label) + selector")

        item {
            // Default selector with text only, the smallest call in the file.
            LabelWithSelector(text = "some text")
        }

        // Subsection 6.1. Its loading case pairs isLoading with showDivider instead of clickable,
        // and its title and caption cases also set showDivider.
        TitleBlockInner("6.1 Без доп. элементов")

        // Plain selector with text only, the baseline for the flags added below.
        TestBlock(title = "6.1.1 ") {
            LabelWithSelector(text = "some text")
        }

        // clickable = true without any handler, the same situation as the counter in section 5.
        TestBlock(title = "6.1.2 Клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
                clickable = true,
            )
        }

        // Divider with clickable.
        TestBlock(title = "6.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
                showDivider = true,
                clickable = true,
            )
        }

        // Disabled with clickable.
        TestBlock(title = "6.1.4 Недоступный") {
            LabelWithSelector(
                text = "some text",
                enabled = false,
                clickable = true,
            )
        }

        // Loading paired with showDivider and no clickable.
        TestBlock(title = "6.1.5 Скелетон") {
            LabelWithSelector(
                text = "some text",
                isLoading = true,
                showDivider = true,
            )
        }

        TestBlock(title = "6.1.6 Длинный Label и клик на весь элемент") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
            )
        }

        // title with showDivider; enabled and clickable are both omitted.
        TestBlock(title = "6.1.8 Плюс Title") {
            LabelWithSelector(
                title = "some title",
                text = "some text",
                showDivider = true,
            )
        }

        TestBlock(title = "6.1.9 Плюс Caption") {
            LabelWithSelector(
                caption = "some caption",
                text = "some text",
                showDivider = true,
            )
        }

        // title with enabled = false and showDivider.
        TestBlock(title = "6.1.11 Плюс Title, недоступный") {
            LabelWithSelector(
                title = "some title",
                text = "some text",
                enabled = false,
                showDivider = true,
            )
        }

        TestBlock(title = "6.1.12 Плюс Title, скелетон") {
            LabelWithSelector(
                title = "some title",
                text = "some text",
                isLoading = true,
                showDivider = true,
            )
        }

        // Subsection 6.2 adds the illustration as leadingImageResId with the default image type.
        TitleBlockInner("6.2 С картинкой перед текстом")

        // Illustration with no click flag.
        TestBlock(title = "6.2.1 Без клика") {
            LabelWithSelector(
                text = "some text",
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "6.2.3 Клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "6.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
                showDivider = true,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "6.2.5 Недоступный") {
            LabelWithSelector(
                text = "some text",
                enabled = false,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Loading with showDivider and the illustration, following the 6.1 loading pattern.
        TestBlock(title = "6.2.5 Скелетон") {
            LabelWithSelector(
                text = "some text",
                isLoading = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "6.2.6 Длинный Label и клик на весь элемент") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 6.3 uses LabelWithSelectorLeadingImageType.IMAGE_WITH_BACKGROUND with the
        // stroke icon.
        TitleBlockInner("6.3 С картинкой с фоном перед текстом")

        // Background image with no click flag.
        TestBlock(title = "6.3.1 Без клика") {
            LabelWithSelector(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithSelectorLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "6.3.2 Клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithSelectorLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "6.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
                showDivider = true,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithSelectorLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "6.3.4 Недоступный") {
            LabelWithSelector(
                text = "some text",
                enabled = false,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithSelectorLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Loading background-image selector with showDivider.
        TestBlock(title = "6.3.5 Скелетон") {
            LabelWithSelector(
                text = "some text",
                isLoading = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithSelectorLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "6.3.6 Длинный Label и клик на весь элемент") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithSelectorLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 6.4 fills the slot with LabelWithSelectorErrorIcon. Only its last case sets
        // clickable and a long label; the others use the short text.
        TitleBlockInner("6.4 С произвольным элементом перед текстом")

        TestBlock(title = "6.4.1 Без клика") {
            LabelWithSelector(
                text = "some text",
            ) {
                LabelWithSelectorErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "6.4.2 Клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
            ) {
                LabelWithSelectorErrorIcon()
            }
        }

        // Divider with the error-icon slot and the short text.
        TestBlock(title = "6.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithSelector(
                text = "some text",
                showDivider = true,
            ) {
                LabelWithSelectorErrorIcon()
            }
        }

        // Disabled selector with the slot. No clickable flag is passed here.
        TestBlock(title = "6.4.4 Недоступный") {
            LabelWithSelector(
                text = "some text",
                enabled = false,
            ) {
                LabelWithSelectorErrorIcon()
            }
        }

        TestBlock(title = "6.4.5 Скелетон") {
            LabelWithSelector(
                text = "some text",
                isLoading = true,
            ) {
                LabelWithSelectorErrorIcon()
            }
        }

        // Long label with clickable and the error icon, the one 6.4 case that sets a click flag.
        TestBlock(title = "6.4.6 Длинный Label и клик на весь элемент") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
            ) {
                LabelWithSelectorErrorIcon()
            }
        }

        // Subsection 6.5 follows the 5.5 pattern rather than 6.4: all six cases use the long label
        // and clickable = true.
        TitleBlockInner("6.5 С аватаром перед текстом")

        // Long label, clickable and the avatar slot.
        TestBlock(title = "6.5.1 Без клика") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
            ) {
                LabelWithSelectorAvatar()
            }
        }

        TestBlock(title = "6.5.2 Клик на весь элемент") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
            ) {
                LabelWithSelectorAvatar()
            }
        }

        TestBlock(title = "6.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithSelectorAvatar()
            }
        }

        TestBlock(title = "6.5.4 Недоступный") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
                enabled = false,
            ) {
                LabelWithSelectorAvatar()
            }
        }

        // Loading avatar selector row, with isLoading added to the long-label clickable setup.
        TestBlock(title = "6.5.5 Скелетон") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithSelectorAvatar()
            }
        }

        TestBlock(title = "6.5.6 Длинный Label и клик на весь элемент") {
            LabelWithSelector(
                text = "some long text: some long text: some long",
                clickable = true,
            ) {
                LabelWithSelectorAvatar()
            }
        }

        // Section 7 shows LabelWithProgress, which takes a progress value and a separate
        // progressBarText. The caller supplies both independently, and nothing here derives the
        // text from the progress value.
        TitleBigBlockInner("7. Текст (Label)")

        item {
            // 0F is a Float literal. Kotlin does not turn an integer literal into a Float, so a
            // Float-typed progress needs the suffix. Every call in this section passes progress =
            // 0F and progressBarText = "0/0".
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
            )
        }

        // Subsection 7.1 follows the usual order. Its loading case sets isLoading alone, and its
        // title and caption cases pass no clickable.
        TitleBlockInner("7.1 Без доп. элементов")

        // Progress row with no click flag.
        TestBlock(title = "7.1.1 Без клика") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
            )
        }

        // clickable added. Like sections 5 and 6, no click handler is passed anywhere in section
        // 7.
        TestBlock(title = "7.1.2 Клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
            )
        }

        TestBlock(title = "7.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                showDivider = true,
            )
        }

        // Disabled progress row with clickable.
        TestBlock(title = "7.1.4 Недоступный") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                enabled = false,
                clickable = true,
            )
        }

        // Loading progress row without clickable.
        TestBlock(title = "7.1.5 Скелетон") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                isLoading = true,
            )
        }

        // This longer label repeats plain words without separators, unlike the colon-separated
        // long labels of sections 1 to 6.
        TestBlock(title = "7.1.6 Длинный Label и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text some text some text",
                progressBarText = "0/0",
                clickable = true,
            )
        }

        TestBlock(title = "7.1.8 Плюс Title") {
            LabelWithProgress(
                title = "some title",
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
            )
        }

        TestBlock(title = "7.1.9 Плюс Caption") {
            LabelWithProgress(
                caption = "some caption",
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
            )
        }

        // title with enabled = false and no click flag.
        TestBlock(title = "7.1.11 Плюс Title, недоступный") {
            LabelWithProgress(
                title = "some title",
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                enabled = false,
            )
        }

        TestBlock(title = "7.1.12 Плюс Title, скелетон") {
            LabelWithProgress(
                title = "some title",
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                isLoading = true,
            )
        }

        // Subsection 7.2 adds the illustration.
        TitleBlockInner("7.2 С картинкой перед текстом")

        // Illustration with no click flag.
        TestBlock(title = "7.2.1 Без клика") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "7.2.3 Клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "7.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "7.2.5 Недоступный") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                enabled = false,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Loading with clickable and the illustration, unlike the 7.1 loading case, which has no
        // clickable.
        TestBlock(title = "7.2.5 Скелетон") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                isLoading = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "7.2.6 Длинный Label и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text text text text",
                progressBarText = "0/0",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 7.3 uses LabelWithProgressLeadingImageType.IMAGE_WITH_BACKGROUND with the
        // stroke icon.
        TitleBlockInner("7.3 С картинкой с фоном перед текстом")

        // Background image with no click flag.
        TestBlock(title = "7.3.1 Без клика") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithProgressLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "7.3.2 Клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithProgressLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "7.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithProgressLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Disabled background-image progress row with clickable.
        TestBlock(title = "7.3.4 Недоступный") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                enabled = false,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithProgressLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "7.3.5 Скелетон") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                isLoading = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithProgressLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "7.3.6 Длинный Label и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text text text text",
                progressBarText = "0/0",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithProgressLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 7.4: every case passes clickable = true, with LabelWithProgressErrorIcon in
        // the slot.
        TitleBlockInner("7.4 С произвольным элементом перед текстом")

        TestBlock(title = "7.4.1 Без клика") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
            ) {
                LabelWithProgressErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "7.4.2 Клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
            ) {
                LabelWithProgressErrorIcon()
            }
        }

        // Divider with the error-icon slot.
        TestBlock(title = "7.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithProgressErrorIcon()
            }
        }

        TestBlock(title = "7.4.4 Недоступный") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                enabled = false,
            ) {
                LabelWithProgressErrorIcon()
            }
        }

        TestBlock(title = "7.4.5 Скелетон") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithProgressErrorIcon()
            }
        }

        TestBlock(title = "7.4.6 Длинный Label и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
            ) {
                LabelWithProgressErrorIcon()
            }
        }

        // Subsection 7.5 mirrors 7.4 case by case with LabelWithProgressAvatar() in the slot.
        TitleBlockInner("7.5 С аватаром перед текстом")

        // Avatar slot with clickable and the fixed progress values.
        TestBlock(title = "7.5.1 Без клика") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
            ) {
                LabelWithProgressAvatar()
            }
        }

        TestBlock(title = "7.5.2 Клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
            ) {
                LabelWithProgressAvatar()
            }
        }

        TestBlock(title = "7.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithProgressAvatar()
            }
        }

        TestBlock(title = "7.5.4 Недоступный") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                enabled = false,
            ) {
                LabelWithProgressAvatar()
            }
        }

        // Loading avatar progress row.
        TestBlock(title = "7.5.5 Скелетон") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithProgressAvatar()
            }
        }

        TestBlock(title = "7.5.6 Длинный Label и клик на весь элемент") {
            LabelWithProgress(
                progress = 0F,
                text = "some text",
                progressBarText = "0/0",
                clickable = true,
            ) {
                LabelWithProgressAvatar()
            }
        }

        // Section 8 shows LabelWithImageAndTrailingIcon. Its 8.1 cases pass only text,
        // trailingImageResId and flags; leadingImageResId first appears in 8.2.
        TitleBigBlockInner("8. Иконка минус + Текст (Label) + иконка справа")

        item {
            // Default instance with text and the arrow drawable.
            LabelWithImageAndTrailingIcon(
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Subsection 8.1 follows the 1.1 order of states, using clickable rather than onClick,
        // since no handler is passed in this section.
        TitleBlockInner("8.1 Без доп. элементов")

        // Text and arrow with no click flag.
        TestBlock(title = "8.1.1 Без клика") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // clickable added.
        TestBlock(title = "8.1.2 Клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                clickable = true,
            )
        }

        TestBlock(title = "8.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                showDivider = true,
                clickable = true,
            )
        }

        // Disabled with clickable.
        TestBlock(title = "8.1.4 Недоступный") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                enabled = false,
                clickable = true,
            )
        }

        // Loading with clickable, unlike 7.1.5, which omits it.
        TestBlock(title = "8.1.5 Скелетон") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                isLoading = true,
                clickable = true,
            )
        }

        // Long label with clickable.
        TestBlock(title = "8.1.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text some text some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                clickable = true,
            )
        }

        // title with no click flag.
        TestBlock(title = "8.1.8 Плюс Title") {
            LabelWithImageAndTrailingIcon(
                title = "some title",
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.1.9 Плюс Caption") {
            LabelWithImageAndTrailingIcon(
                caption = "some caption",
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.1.11 Плюс Title, недоступный") {
            LabelWithImageAndTrailingIcon(
                title = "some title",
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                enabled = false,
            )
        }

        TestBlock(title = "8.1.12 Плюс Title, скелетон") {
            LabelWithImageAndTrailingIcon(
                title = "some title",
                text = "some text",
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                isLoading = true,
            )
        }

        // Subsection 8.2. Its loading case pairs isLoading with showDivider, as 6.2 does.
        TitleBlockInner("8.2 С картинкой перед текстом")

        // Illustration with no click flag.
        TestBlock(title = "8.2.1 Без клика") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.2.3 Клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                showDivider = true,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.2.5 Недоступный") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                enabled = false,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Loading with showDivider and the illustration.
        TestBlock(title = "8.2.5 Скелетон") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                isLoading = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.2.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text text text text",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Subsection 8.3 uses LabelWithImageAndTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND
        // with the stroke icon.
        TitleBlockInner("8.3 С картинкой с фоном перед текстом")

        // Background image with no click flag.
        TestBlock(title = "8.3.1 Без клика") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.3.2 Клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                showDivider = true,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.3.4 Недоступный") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                enabled = false,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Loading background-image row with showDivider.
        TestBlock(title = "8.3.5 Скелетон") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                isLoading = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "8.3.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text text text text",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingIconLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Subsection 8.4: clickable is set on every case, and
        // LabelWithImageAndTrailingIconErrorIcon fills the slot.
        TitleBlockInner("8.4 С произвольным элементом перед текстом")

        // Text, arrow, clickable and the error-icon slot.
        TestBlock(title = "8.4.1 Без клика") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "8.4.2 Клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconErrorIcon()
            }
        }

        TestBlock(title = "8.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                showDivider = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconErrorIcon()
            }
        }

        // Disabled row with the slot and clickable.
        TestBlock(title = "8.4.4 Недоступный") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                enabled = false,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconErrorIcon()
            }
        }

        TestBlock(title = "8.4.5 Скелетон") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                isLoading = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconErrorIcon()
            }
        }

        TestBlock(title = "8.4.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text text text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconErrorIcon()
            }
        }

        // Subsection 8.5 repeats 8.4 with LabelWithImageAndTrailingIconAvatar() in the slot.
        TitleBlockInner("8.5 С аватаром перед текстом")

        // Avatar slot with clickable and the arrow.
        TestBlock(title = "8.5.1 Без клика") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconAvatar()
            }
        }

        TestBlock(title = "8.5.2 Клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconAvatar()
            }
        }

        TestBlock(title = "8.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                showDivider = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconAvatar()
            }
        }

        TestBlock(title = "8.5.4 Недоступный") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                enabled = false,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconAvatar()
            }
        }

        // Loading avatar row with clickable.
        TestBlock(title = "8.5.5 Скелетон") {
            LabelWithImageAndTrailingIcon(
                text = "some text",
                clickable = true,
                isLoading = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconAvatar()
            }
        }

        TestBlock(title = "8.5.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingIcon(
                text = "some text text text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingIconAvatar()
            }
        }

        // Section 9 shows LabelWithImageAndTrailingImage. Its heading text matches section 8's
        // apart from the number, and the two sections differ in the component called.
        TitleBigBlockInner("9. Иконка минус + Текст (Label) + иконка справа")

        item {
            // In 9.1 the same ic_big_arrow_right resource id is passed as both leadingImageResId
            // and trailingImageResId, so both image arguments receive one drawable.
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Subsection 9.1 goes through the usual states, with both image arguments set to the arrow
        // in each case.
        TitleBlockInner("9.1 Без доп. элементов")

        // Both arrows with no click flag.
        TestBlock(title = "9.1.1 Без клика") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // clickable added to the two-arrow row.
        TestBlock(title = "9.1.2 Клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                clickable = true,
            )
        }

        TestBlock(title = "9.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                showDivider = true,
                clickable = true,
            )
        }

        // Disabled two-arrow row with clickable.
        TestBlock(title = "9.1.4 Недоступный") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                enabled = false,
                clickable = true,
            )
        }

        TestBlock(title = "9.1.5 Скелетон") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                isLoading = true,
                clickable = true,
            )
        }

        // Long label between the two arrows, with clickable.
        TestBlock(title = "9.1.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text some text some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                clickable = true,
            )
        }

        // title with both arrows and no click flag.
        TestBlock(title = "9.1.8 Плюс Title") {
            LabelWithImageAndTrailingImage(
                title = "some title",
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.1.9 Плюс Caption") {
            LabelWithImageAndTrailingImage(
                caption = "some caption",
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.1.11 Плюс Title, недоступный") {
            LabelWithImageAndTrailingImage(
                title = "some title",
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                enabled = false,
            )
        }

        TestBlock(title = "9.1.12 Плюс Title, скелетон") {
            LabelWithImageAndTrailingImage(
                title = "some title",
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
                isLoading = true,
            )
        }

        // Subsection 9.2 replaces the leading arrow with the illustration while the trailing arrow
        // stays.
        TitleBlockInner("9.2 С картинкой перед текстом")

        // Illustration and arrow with no click flag.
        TestBlock(title = "9.2.1 Без клика") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.2.3 Клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                showDivider = true,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.2.5 Недоступный") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                enabled = false,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Loading with showDivider and the illustration.
        TestBlock(title = "9.2.5 Скелетон") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                isLoading = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.2.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text text text text",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Subsection 9.3 uses LabelWithImageAndTrailingImageLeadingImageType.IMAGE_WITH_BACKGROUND
        // with the stroke icon.
        TitleBlockInner("9.3 С картинкой с фоном перед текстом")

        // Background image and trailing arrow with no click flag.
        TestBlock(title = "9.3.1 Без клика") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingImageLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.3.2 Клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingImageLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                showDivider = true,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingImageLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.3.4 Недоступный") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                enabled = false,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingImageLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.3.5 Скелетон") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                isLoading = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingImageLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        TestBlock(title = "9.3.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text text text text",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithImageAndTrailingImageLeadingImageType.IMAGE_WITH_BACKGROUND,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            )
        }

        // Subsection 9.4 drops leadingImageResId altogether and supplies the error icon through
        // the slot, with clickable set on every case.
        TitleBlockInner("9.4 С произвольным элементом перед текстом")

        // Slot content, trailing arrow and clickable, with no leading resource id.
        TestBlock(title = "9.4.1 Без клика") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "9.4.2 Клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageErrorIcon()
            }
        }

        TestBlock(title = "9.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                showDivider = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageErrorIcon()
            }
        }

        // Disabled row with the error-icon slot.
        TestBlock(title = "9.4.4 Недоступный") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                enabled = false,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageErrorIcon()
            }
        }

        TestBlock(title = "9.4.5 Скелетон") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                isLoading = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageErrorIcon()
            }
        }

        TestBlock(title = "9.4.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text text text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageErrorIcon()
            }
        }

        // Subsection 9.5 repeats 9.4 with LabelWithImageAndTrailingImageAvatar() in the slot.
        TitleBlockInner("9.5 С аватаром перед текстом")

        // Avatar slot, trailing arrow and clickable.
        TestBlock(title = "9.5.1 Без клика") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageAvatar()
            }
        }

        TestBlock(title = "9.5.2 Клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageAvatar()
            }
        }

        TestBlock(title = "9.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                showDivider = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageAvatar()
            }
        }

        TestBlock(title = "9.5.4 Недоступный") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                enabled = false,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageAvatar()
            }
        }

        // Loading avatar row with clickable.
        TestBlock(title = "9.5.5 Скелетон") {
            LabelWithImageAndTrailingImage(
                text = "some text",
                clickable = true,
                isLoading = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageAvatar()
            }
        }

        TestBlock(title = "9.5.6 Длинный Label и клик на весь элемент") {
            LabelWithImageAndTrailingImage(
                text = "some text text text",
                clickable = true,
                trailingImageResId = app.design_system.R.drawable.ic_big_arrow_right,
            ) {
                LabelWithImageAndTrailingImageAvatar()
            }
        }

        // Section 10 shows LabelWithPreviewPriceStatus with four strings: label, preview, price
        // and status. Every case passes the same placeholder values for the last three.
        TitleBigBlockInner("10. Текст (Label) + часы-цена-статус")

        item {
            // "$0" is a literal dollar sign followed by a zero. A Kotlin template needs $ followed
            // by an identifier or a brace, and a digit cannot start an identifier. Changing it to
            // something like "$price" would turn it into a template that reads a variable named
            // price.
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
            )
        }

        // Subsection 10.1 follows the usual order, using clickable since no handler is passed in
        // this section.
        TitleBlockInner("10.1 Без доп. элементов")

        // No click flag, the baseline for section 10.
        TestBlock(title = "10.1.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
            )
        }

        // clickable = true with no handler.
        TestBlock(title = "10.1.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
            )
        }

        // Divider with clickable.
        TestBlock(title = "10.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                showDivider = true,
            )
        }

        // Disabled with clickable.
        TestBlock(title = "10.1.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                enabled = false,
                clickable = true,
            )
        }

        // Loading with clickable.
        TestBlock(title = "10.1.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                isLoading = true,
                clickable = true,
            )
        }

        // Long label case. The preview, price and status strings stay short, so only the label
        // grows.
        TestBlock(title = "10.1.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
            )
        }

        // title with no click flag.
        TestBlock(title = "10.1.8 Плюс Title") {
            LabelWithPreviewPriceStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
            )
        }

        TestBlock(title = "10.1.9 Плюс Caption") {
            LabelWithPreviewPriceStatus(
                caption = "some caption",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
            )
        }

        TestBlock(title = "10.1.11 Плюс Title, недоступный") {
            LabelWithPreviewPriceStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                enabled = false,
            )
        }

        TestBlock(title = "10.1.12 Плюс Title, скелетон") {
            LabelWithPreviewPriceStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                isLoading = true,
            )
        }

        // Subsection 10.2 adds the illustration.
        TitleBlockInner("10.2 С картинкой перед текстом")

        // Illustration with no click flag.
        TestBlock(title = "10.2.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "10.2.3 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "10.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "10.2.5 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Loading with clickable and the illustration.
        TestBlock(title = "10.2.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "10.2.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 10.3 uses LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND
        // with the stroke icon.
        TitleBlockInner("10.3 С картинкой с фоном перед текстом")

        // Background image with no click flag.
        TestBlock(title = "10.3.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "10.3.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "10.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Disabled background-image row with clickable.
        TestBlock(title = "10.3.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "10.3.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "10.3.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 10.4: the first case passes no click flag, and the remaining five pass
        // clickable = true, with the error icon in the slot.
        TitleBlockInner("10.4 С произвольным элементом перед текстом")

        // Error-icon slot with the four strings and no flags.
        TestBlock(title = "10.4.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
            ) {
                LabelWithPreviewPriceStatusErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "10.4.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        TestBlock(title = "10.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        // Disabled row with the slot and clickable.
        TestBlock(title = "10.4.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        TestBlock(title = "10.4.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        TestBlock(title = "10.4.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        // Subsection 10.5: all six cases pass clickable = true, with
        // LabelWithPreviewPriceStatusAvatar() in the slot.
        TitleBlockInner("10.5 С аватаром перед текстом")

        // Avatar slot with clickable and the four strings.
        TestBlock(title = "10.5.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "10.5.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "10.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "10.5.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        // Loading avatar row with clickable.
        TestBlock(title = "10.5.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "10.5.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        // Section 11 adds deltaText through LabelWithPreviewPriceDeltaStatus. negativeDelta is not
        // passed in this section, so its default applies; sections 13 and 14 later show the same
        // component with and without that flag.
        TitleBigBlockInner("11. Текст (Label) + цена (черная) - статус")

        item {
            // deltaText is a preformatted string. The sign and the percent sign are part of the
            // literal, and nothing at this call site links them to negativeDelta.
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            )
        }

        // Subsection 11.1 goes through the usual states for the five-string row.
        TitleBlockInner("11.1 Без доп. элементов")

        // No click flag, the baseline of section 11.
        TestBlock(title = "11.1.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            )
        }

        // clickable = true with no handler.
        TestBlock(title = "11.1.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            )
        }

        TestBlock(title = "11.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
            )
        }

        // Disabled without clickable, unlike the disabled cases of sections 8 to 10, which pair
        // enabled = false with clickable = true.
        TestBlock(title = "11.1.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                enabled = false,
            )
        }

        // Loading without clickable.
        TestBlock(title = "11.1.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                isLoading = true,
            )
        }

        TestBlock(title = "11.1.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            )
        }

        // title with no click flag.
        TestBlock(title = "11.1.8 Плюс Title") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            )
        }

        TestBlock(title = "11.1.9 Плюс Caption") {
            LabelWithPreviewPriceDeltaStatus(
                caption = "some caption",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            )
        }

        TestBlock(title = "11.1.11 Плюс Title, недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                enabled = false,
            )
        }

        TestBlock(title = "11.1.12 Плюс Title, скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                isLoading = true,
            )
        }

        // Subsection 11.2 adds the illustration.
        TitleBlockInner("11.2 С картинкой перед текстом")

        // Illustration with no click flag.
        TestBlock(title = "11.2.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "11.2.3 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "11.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "11.2.5 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Loading with clickable and the illustration.
        TestBlock(title = "11.2.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "11.2.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 11.3 uses
        // LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND with the stroke
        // icon.
        TitleBlockInner("11.3 С картинкой с фоном перед текстом")

        // Background image with no click flag.
        TestBlock(title = "11.3.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "11.3.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "11.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Disabled background-image row with clickable.
        TestBlock(title = "11.3.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "11.3.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "11.3.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 11.4 fills the slot with LabelWithPreviewPriceDeltaStatusErrorIcon. Its first
        // case has no click flag and the rest pass clickable.
        TitleBlockInner("11.4 С произвольным элементом перед текстом")

        // Error-icon slot with the five strings and no flags.
        TestBlock(title = "11.4.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "11.4.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "11.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        // Disabled row with the slot and clickable.
        TestBlock(title = "11.4.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "11.4.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "11.4.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        // Subsection 11.5: every case passes clickable, with the avatar helper in the slot.
        TitleBlockInner("11.5 С аватаром перед текстом")

        // Avatar slot with clickable.
        TestBlock(title = "11.5.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "11.5.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "11.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "11.5.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        // Loading avatar row with clickable.
        TestBlock(title = "11.5.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "11.5.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        // Section 12 reuses LabelWithPreviewPriceStatus from section 10 and adds priceTextColor =
        // LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA to every call. The colour is
        // given as an enum value, independent of the priceText string.
        TitleBigBlockInner("12. Текст (Label) + цена (зелёная) - статус")

        item {
            // Default instance with the POSITIVE_DELTA colour. Every other argument matches the
            // section 10 default.
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
            )
        }

        // Subsection 12.1 repeats the section 10 states with the colour argument added.
        TitleBlockInner("12.1 Без доп. элементов")

        // No click flag, with the positive colour.
        TestBlock(title = "12.1.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
            )
        }

        // clickable added with the positive colour.
        TestBlock(title = "12.1.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
            )
        }

        TestBlock(title = "12.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                showDivider = true,
            )
        }

        // Disabled without clickable, with the positive colour.
        TestBlock(title = "12.1.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                enabled = false,
            )
        }

        // Loading without clickable, with the positive colour.
        TestBlock(title = "12.1.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                isLoading = true,
            )
        }

        TestBlock(title = "12.1.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
            )
        }

        // title with the positive colour and no click flag.
        TestBlock(title = "12.1.8 Плюс Title") {
            LabelWithPreviewPriceStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
            )
        }

        TestBlock(title = "12.1.9 Плюс Caption") {
            LabelWithPreviewPriceStatus(
                caption = "some caption",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
            )
        }

        TestBlock(title = "12.1.11 Плюс Title, недоступный") {
            LabelWithPreviewPriceStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                enabled = false,
            )
        }

        TestBlock(title = "12.1.12 Плюс Title, скелетон") {
            LabelWithPreviewPriceStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                isLoading = true,
            )
        }

        // Subsection 12.2 adds the illustration.
        TitleBlockInner("12.2 С картинкой перед текстом")

        // Illustration with the positive colour and no click flag.
        TestBlock(title = "12.2.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "12.2.3 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "12.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "12.2.5 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                enabled = false,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Loading with clickable, the illustration and the positive colour.
        TestBlock(title = "12.2.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                isLoading = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "12.2.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 12.3 combines the positive colour with
        // LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND.
        TitleBlockInner("12.3 С картинкой с фоном перед текстом")

        // Background image with the positive colour and no click flag.
        TestBlock(title = "12.3.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "12.3.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "12.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Disabled background-image row with clickable and the positive colour.
        TestBlock(title = "12.3.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                enabled = false,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "12.3.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                isLoading = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "12.3.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 12.4 fills the slot with LabelWithPreviewPriceStatusErrorIcon while keeping
        // POSITIVE_DELTA.
        TitleBlockInner("12.4 С произвольным элементом перед текстом")

        // Error-icon slot with the positive colour and no click flag.
        TestBlock(title = "12.4.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
            ) {
                LabelWithPreviewPriceStatusErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "12.4.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        TestBlock(title = "12.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        // Disabled row with the slot, clickable and the positive colour.
        TestBlock(title = "12.4.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        TestBlock(title = "12.4.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        TestBlock(title = "12.4.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusErrorIcon()
            }
        }

        // Subsection 12.5: every case passes clickable and the positive colour, with the avatar
        // helper in the slot.
        TitleBlockInner("12.5 С аватаром перед текстом")

        // Avatar slot with clickable and the positive colour.
        TestBlock(title = "12.5.1 Без клика") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "12.5.2 Клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "12.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "12.5.4 Недоступный") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        // Loading avatar row with the positive colour.
        TestBlock(title = "12.5.5 Скелетон") {
            LabelWithPreviewPriceStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        TestBlock(title = "12.5.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                statusText = "status",
                priceTextColor = LabelWithPreviewPriceStatusPriceTextColor.POSITIVE_DELTA,
                clickable = true,
            ) {
                LabelWithPreviewPriceStatusAvatar()
            }
        }

        // Section 13 passes negativeDelta = true on every LabelWithPreviewPriceDeltaStatus call,
        // the flag that separates it from section 14.
        TitleBigBlockInner("13. Текст (Label) + цена (черная) - изменение цены отрицательная")

        item {
            // Default instance with negativeDelta = true as the last named argument; its place in
            // the list does not matter to Kotlin.
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "-0%",
                statusText = "status",
                negativeDelta = true,
            )
        }

        // Subsection 13.1 repeats the 11.1 states with negativeDelta set.
        TitleBlockInner("13.1 Без доп. элементов")

        // No click flag, with negativeDelta.
        TestBlock(title = "13.1.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                negativeDelta = true,
            )
        }

        // clickable added, with negativeDelta.
        TestBlock(title = "13.1.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                negativeDelta = true,
            )
        }

        // Disabled without clickable, with negativeDelta.
        TestBlock(title = "13.1.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                enabled = false,
                negativeDelta = true,
            )
        }

        // Loading without clickable, with negativeDelta.
        TestBlock(title = "13.1.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                isLoading = true,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.1.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                negativeDelta = true,
            )
        }

        // title with negativeDelta and no click flag.
        TestBlock(title = "13.1.8 Плюс Title") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.1.9 Плюс Caption") {
            LabelWithPreviewPriceDeltaStatus(
                caption = "some caption",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.1.11 Плюс Title, недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                enabled = false,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.1.12 Плюс Title, скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                isLoading = true,
                negativeDelta = true,
            )
        }

        // Subsection 13.2 adds the illustration while keeping negativeDelta.
        TitleBlockInner("13.2 С картинкой перед текстом")

        // Illustration with negativeDelta and no click flag.
        TestBlock(title = "13.2.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                leadingImageResId = R.drawable.illustration_large_success,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.2.3 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.2.5 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = R.drawable.illustration_large_success,
                negativeDelta = true,
            )
        }

        // Loading with clickable, the illustration and negativeDelta.
        TestBlock(title = "13.2.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = R.drawable.illustration_large_success,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.2.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
                negativeDelta = true,
            )
        }

        // Subsection 13.3 combines negativeDelta with the background-image type.
        TitleBlockInner("13.3 С картинкой с фоном перед текстом")

        // Background image with negativeDelta and no click flag.
        TestBlock(title = "13.3.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.3.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
                negativeDelta = true,
            )
        }

        // Disabled background-image row with clickable and negativeDelta.
        TestBlock(title = "13.3.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.3.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
                negativeDelta = true,
            )
        }

        TestBlock(title = "13.3.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
                negativeDelta = true,
            )
        }

        // Subsection 13.4 fills the slot with the error-icon helper while keeping negativeDelta.
        TitleBlockInner("13.4 С произвольным элементом перед текстом")

        // Error-icon slot with negativeDelta and no click flag.
        TestBlock(title = "13.4.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "13.4.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "13.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        // Disabled row with the slot, clickable and negativeDelta.
        TestBlock(title = "13.4.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "13.4.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "13.4.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        // Subsection 13.5: every case passes clickable and negativeDelta, with the avatar helper
        // in the slot.
        TitleBlockInner("13.5 С аватаром перед текстом")

        // Avatar slot with clickable and negativeDelta.
        TestBlock(title = "13.5.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "13.5.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "13.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "13.5.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        // Loading avatar row with negativeDelta.
        TestBlock(title = "13.5.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "13.5.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                negativeDelta = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        // Section 14 goes through the same states as section 13 with negativeDelta left out, so
        // the component's default for that flag is what is shown.
        TitleBigBlockInner("14. Текст (Label) + цена (черная) - изменение цены положительное")

        item {
            // Default instance without negativeDelta, otherwise matching the section 13 default.
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "-0%",
                statusText = "status",
            )
        }

        // Subsection 14.1 repeats the 13.1 states without the flag.
        TitleBlockInner("14.1 Без доп. элементов")

        // No click flag and no negativeDelta.
        TestBlock(title = "14.1.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            )
        }

        TestBlock(title = "14.1.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            )
        }

        TestBlock(title = "14.1.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
            )
        }

        // Disabled without clickable and without negativeDelta.
        TestBlock(title = "14.1.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                enabled = false,
            )
        }

        TestBlock(title = "14.1.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                isLoading = true,
            )
        }

        TestBlock(title = "14.1.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            )
        }

        // title with no click flag and no negativeDelta.
        TestBlock(title = "14.1.8 Плюс Title") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            )
        }

        TestBlock(title = "14.1.9 Плюс Caption") {
            LabelWithPreviewPriceDeltaStatus(
                caption = "some caption",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            )
        }

        TestBlock(title = "14.1.11 Плюс Title, недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                enabled = false,
            )
        }

        TestBlock(title = "14.1.12 Плюс Title, скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                title = "some title",
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                isLoading = true,
            )
        }

        // Subsection 14.2 adds the illustration.
        TitleBlockInner("14.2 С картинкой перед текстом")

        // Illustration with no click flag.
        TestBlock(title = "14.2.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "14.2.3 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "14.2.4 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "14.2.5 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Loading with clickable and the illustration.
        TestBlock(title = "14.2.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        TestBlock(title = "14.2.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = R.drawable.illustration_large_success,
            )
        }

        // Subsection 14.3 uses the background-image type without negativeDelta.
        TitleBlockInner("14.3 С картинкой с фоном перед текстом")

        // Background image with no click flag.
        TestBlock(title = "14.3.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "14.3.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "14.3.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Disabled background-image row with clickable.
        TestBlock(title = "14.3.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "14.3.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        TestBlock(title = "14.3.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                leadingImageResId = app.design_system.R.drawable.ic_stroke_leftovers,
                leadingImageType = LabelWithPreviewPriceDeltaStatusLeadingImageType.IMAGE_WITH_BACKGROUND,
            )
        }

        // Subsection 14.4 fills the slot with the error-icon helper.
        TitleBlockInner("14.4 С произвольным элементом перед текстом")

        // Error-icon slot with no click flag.
        TestBlock(title = "14.4.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon() // or other any composable
            }
        }

        TestBlock(title = "14.4.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "14.4.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        // Disabled row with the slot and clickable.
        TestBlock(title = "14.4.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "14.4.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        TestBlock(title = "14.4.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusErrorIcon()
            }
        }

        // Subsection 14.5: every case passes clickable, with the avatar helper in the slot.
        TitleBlockInner("14.5 С аватаром перед текстом")

        // Avatar slot with clickable.
        TestBlock(title = "14.5.1 Без клика") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "14.5.2 Клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "14.5.3 Разделитель снизу и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                showDivider = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        TestBlock(title = "14.5.4 Недоступный") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                enabled = false,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        // Loading avatar row with clickable.
        TestBlock(title = "14.5.5 Скелетон") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
                isLoading = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }

        // Last case of the screen. The LazyColumn builder closes right after it, so a new section
        // appended at the end goes just before the builder's closing brace.
        TestBlock(title = "14.5.6 Длинный Label и клик на весь элемент") {
            LabelWithPreviewPriceDeltaStatus(
                text = "some text text",
                previewText = "some preview",
                priceText = "$0",
                deltaText = "+0%",
                statusText = "status",
                clickable = true,
            ) {
                LabelWithPreviewPriceDeltaStatusAvatar()
            }
        }
    }
}
