/*
 * Wraps Coil's AsyncImage so its test tag shows whether the latest load failed. A remembered
 * Boolean flag turns true on error and false on success. Writing it recomposes this function,
 * which rebuilds the modifier with the new tag. The caller's success and error callbacks still
 * run, always after the flag is updated, while onLoading passes straight through and leaves the
 * flag alone.
 */
package com.valvonix.feature.common.presentation.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.DefaultModelEqualityDelegate
import coil.compose.EqualityDelegate
import com.valvonix.uikit.utils.testTagAndId

/**
 * Suffix joined to the tag with a dot after a failed load, so a tag of "Avatar" becomes
 * "Avatar.EmptyImage".
 */
val testTagForEmptyImage = "EmptyImage"

@Composable
fun AsyncImageCustom(
    tag: String? = "AsyncImage",
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
    modelEqualityDelegate: EqualityDelegate = DefaultModelEqualityDelegate
) {
    // Kept across recompositions and starting false, so the plain tag is used until the first
    // error arrives.
    val isEmpty = remember { mutableStateOf(false) }

    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier.testTagAndId(
            tag = if (isEmpty.isEmptyImage()) {
                "$tag.$testTagForEmptyImage"
            } else {
                // A null tag interpolates as "null.EmptyImage" in the branch above but is empty
                // here.
                tag.orEmpty()
            }
        ),
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        onLoading = onLoading,
        onSuccess = { isEmpty.onAsyncImageSuccess(onSuccess, it) },
        onError = { isEmpty.onAsyncImageError(onError, it) },
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        clipToBounds = clipToBounds,
        modelEqualityDelegate = modelEqualityDelegate
    )
}

/**
 * Reads the flag; true means the last finished load was an error.
 */
private fun MutableState<Boolean>.isEmptyImage() = value

private fun MutableState<Boolean>.setEmptyImage(empty: Boolean) {
    value = empty
}

private fun MutableState<Boolean>.onAsyncImageSuccess(
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    success: AsyncImagePainter.State.Success
) {
    // Cleared on success so that a later load that succeeds after an earlier error drops the
    // empty-image suffix again.
    setEmptyImage(empty = false)
    onSuccess?.invoke(success)
}

private fun MutableState<Boolean>.onAsyncImageError(
    onError: ((AsyncImagePainter.State.Error) -> Unit)?,
    error: AsyncImagePainter.State.Error
) {
    // Set before the caller's callback runs, so any code in onError already sees the image marked
    // as empty.
    setEmptyImage(empty = true)
    onError?.invoke(error)
}
