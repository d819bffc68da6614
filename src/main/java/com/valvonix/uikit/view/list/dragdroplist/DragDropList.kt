/*
 * Reorders the rows of a lazy column by long-press and drag. Three remembered values are shared by
 * every row's gesture handler: the start index, the index the dragged row now has, and its
 * vertical offset from its laid-out place. Each drag step adds to the offset. Once the offset
 * passes half a neighbour's height, onMove is called and the offset is rebased, so the row stays
 * under the finger after the caller reorders the list. Release or cancel reports through
 * onCompleted and clears the drag. The items must be distinct, since each one is its row's
 * LazyColumn key.
 */
package com.valvonix.uikit.view.list.dragdroplist

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/** Key of a row: the item itself, so a row keeps its state while it moves. */
fun itemKey(index: Int, item: Any?): Any = item ?: index

/**
 * A list whose rows are reordered by long-press and drag. Each step past a neighbour calls onMove
 * (the caller moves the item in its list); releasing calls onCompleted with the start index and the
 * index the row ended on, -1 when the drag was cancelled. The rows form one rounded card.
 */
@Composable
fun <T> DragDropList(
    items: List<T>,
    onMove: (Int, Int) -> Unit,
    onCompleted: (Int, Int) -> Unit,
    isDragAllowed: Boolean,
    itemPaddings: Dp,
    backgroundColor: Color,
    content: @Composable (Int, T) -> Unit,
) {
    // The list state is read during a drag, to find where the dragged row and its neighbour are
    // laid out.
    val listState = rememberLazyListState()
    // -1 means no drag is in progress.
    var startIndex by remember { mutableIntStateOf(-1) }
    var draggedIndex by remember { mutableIntStateOf(-1) }
    // In pixels: positive means below the row's laid-out place.
    var offset by remember { mutableFloatStateOf(0f) }
    // The pointerInput block restarts only when isDragAllowed or the item changes, so it reads the
    // latest list through this. Without it, indexOf would search a stale list.
    val currentItems by rememberUpdatedState(items)

    // The 1.dp spacing counts in the distance between row tops that the offset is rebased by.
    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(1.dp)) {
        // Keying rows by item lets the dragged row keep its gesture and state when the caller
        // moves it to a new index.
        itemsIndexed(items, key = { index, item -> itemKey(index, item) }) { index, item ->
            val shape = when {
                // itemPaddings serves as the corner radius. A single row is rounded on all four
                // corners.
                items.size == 1 -> RoundedCornerShape(itemPaddings)
                index == 0 -> RoundedCornerShape(topStart = itemPaddings, topEnd = itemPaddings)
                index == items.lastIndex -> RoundedCornerShape(bottomStart = itemPaddings, bottomEnd = itemPaddings)
                else -> RectangleShape
            }
            // Compares the row's current index with the tracked one, so the highlight follows the
            // row after each move.
            val isDragged = index == draggedIndex
            // The dragged row is raised with zIndex and shifted by graphicsLayer, so it is drawn
            // over its neighbours without changing the layout.
            Box(
                modifier = Modifier
                    .zIndex(if (isDragged) 1f else 0f)
                    .graphicsLayer { translationY = if (isDragged) offset else 0f }
                    .clip(shape)
                    .background(backgroundColor)
                    .pointerInput(isDragAllowed, item) {
                        // With dragging off, no gesture detector is installed. A change of
                        // isDragAllowed restarts this block.
                        if (!isDragAllowed) return@pointerInput
                        // onDrag stops early when the dragged row or its target neighbour is not
                        // among the visible rows. No move happens past the list's ends, but the
                        // offset keeps growing.
                        detectDragGesturesAfterLongPress(
                            onDragStart = {
                                startIndex = currentItems.indexOf(item)
                                draggedIndex = startIndex
                                offset = 0f
                            },
                            onDrag = { change, amount ->
                                change.consume()
                                offset += amount.y
                                val rows = listState.layoutInfo.visibleItemsInfo
                                val row = rows.firstOrNull { it.index == draggedIndex } ?: return@detectDragGesturesAfterLongPress
                                val target = if (offset > 0) draggedIndex + 1 else draggedIndex - 1
                                val neighbour = rows.firstOrNull { it.index == target } ?: return@detectDragGesturesAfterLongPress
                                // Moves once the row has passed half of its neighbour.
                                if (kotlin.math.abs(offset) > neighbour.size / 2f) {
                                    // The caller is expected to move the item now, so that the
                                    // next layout places it at target.
                                    onMove(draggedIndex, target)
                                    // Example: rows 60 px tall, tops 61 px apart. A drag down to
                                    // 31 px passes 30, so the offset becomes 31 - 61 = -30. The
                                    // row, now laid out one place lower, is still drawn 31 px
                                    // below its old top.
                                    offset -= (neighbour.offset - row.offset).toFloat()
                                    draggedIndex = target
                                }
                            },
                            onDragEnd = {
                                onCompleted(startIndex, draggedIndex)
                                draggedIndex = -1
                                offset = 0f
                            },
                            onDragCancel = {
                                onCompleted(startIndex, -1)
                                draggedIndex = -1
                                offset = 0f
                            },
                        )
                    }
            ) {
                // The content receives the row's current index, which changes as rows move.
                content(index, item)
            }
        }
    }
}
