/*
 * Lets the user attach photos for a payment method and submit them, driving a chain of
 * asynchronous steps whose state lives in AddImageVM flows. Picking a photo goes through a
 * camera-permission check, then a photo picker bottom sheet whose chosen URI is handed to
 * vm.addImage. Submitting calls vm.createUploadUrls. A successful URL result starts
 * vm.sendPhotoToAmazon, and once that upload state succeeds with every image marked
 * UPLOADED_TO_AMAZON, the screen requests verification. The verification result then navigates to
 * the success or failure screen, so each step fires only after the state produced by the previous
 * one.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.format.Formatter
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.common.presentation.ui.old.error100
import com.valvonix.feature.common.presentation.ui.old.error30
import com.valvonix.feature.common.presentation.ui.old.error60
import com.valvonix.feature.common.presentation.ui.old.error70
import com.valvonix.feature.common.presentation.ui.old.label04
import com.valvonix.feature.common.presentation.ui.old.link80
import com.valvonix.feature.common.presentation.ui.old.mainDark
import com.valvonix.feature.common.presentation.ui.old.mainWhite
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.eventOnBack
import com.valvonix.feature.payment_methods.domain.model.ErrorUploadImage
import com.valvonix.feature.payment_methods.domain.model.ErrorUploadImageList
import com.valvonix.feature.payment_methods.domain.model.ImageState
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.view.components.information.PaymentMethodInfoView
import com.valvonix.feature.payment_methods.view.components.instruction.PaymentInstructionView
import com.valvonix.feature.payment_methods.view.components.old.Alert
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.valvonix.feature.payment_methods.view.components.rejectedInfo.RejectedInfoView
import com.valvonix.feature.payment_methods.view.components.steps.StepView
import com.valvonix.resource.ui.theme.AppBlack as appBlack
import com.valvonix.resource.ui.theme.AppWhite as appWhite
import com.valvonix.resource.ui.theme.Gray20 as gray20
import com.valvonix.resource.ui.theme.Gray30 as gray30
import com.valvonix.resource.ui.theme.Gray40 as gray40
import com.valvonix.resource.ui.theme.Gray50 as gray50
import com.valvonix.resource.ui.theme.Gray70 as gray70
import com.valvonix.resource.ui.theme.Gray80 as gray80
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.StyledButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import java.io.ByteArrayOutputStream

import timber.log.Timber

/**
 * Screen composable. The view model is held only in this composition's remember slot, so a new
 * AddImageVM is built whenever the screen leaves and re-enters composition.
 */
@SuppressLint("RememberReturnType")
@Composable
fun AddImageScreen(
    navController: NavHostController
) {
    val vm = remember { AddImageVM() }
    val systemUiController = rememberSystemUiController()
    // Runs in the composable body rather than in an effect, so the bar colour is applied again on
    // every recomposition.
    systemUiController.setSystemBarsColor(color = mainWhite)
    val density = LocalDensity.current
    val context = LocalContext.current
    // Each collected flow gets an initial value so the first frame can render before the view
    // model emits: not loading, no payment type or method, no images, and the Send button
    // disabled.
    val isLoading by vm.isLoadingAddImage.collectAsState(initial = false)
    val paymentType by vm.paymentType.collectAsState(initial = null)
    val paymentMethod by vm.paymentMethod.collectAsState(initial = null)
    val addedImages by vm.addedImages.collectAsState(initial = emptyList())
    // collectAsState without an initial value is only available on a StateFlow, so these two read
    // the view model's current value at once.
    val stateUploadedPhotosToAmazon by vm.stateUploadedPhotosToAmazon.collectAsState()
    val stateRequestVerification by vm.stateRequestVerification().collectAsState()
    val isButtonNextEnable by vm.isButtonNextEnable.collectAsState(initial = false)

    // Is true only when the upload step reported Success with data exactly true and every image is
    // UPLOADED_TO_AMAZON. Because all() on an empty list is true, with no images only the upload
    // flag decides.
    val createPhotoDocumentData = remember(addedImages, stateUploadedPhotosToAmazon) {
        (stateUploadedPhotosToAmazon as? Result.Success)?.data == true &&
                addedImages.all { it.second == ImageState.UPLOADED_TO_AMAZON }
    }

    // Is looser than createPhotoDocumentData because any Success counts whatever its data. For
    // example, a Success whose data is false, with every image uploaded, makes this true but
    // createPhotoDocumentData false.
    val allImagesUploaded = remember(addedImages, stateUploadedPhotosToAmazon) {
        stateUploadedPhotosToAmazon is Result.Success &&
                addedImages.all { it.second == ImageState.UPLOADED_TO_AMAZON }
    }

    // Forwards each distinct verification state to the view model. The effect restarts only when
    // the state value changes, so an equal state emitted twice in a row is reported once.
    LaunchedEffect(key1 = stateRequestVerification) {
        vm.eventRequestVerification(stateRequestVerification)
    }

    // Restarts whenever any of the three keys changes. The checks below are separate ifs, but
    // their verification conditions (None, Error, Success) exclude each other, so at most one of
    // them acts per run.
    LaunchedEffect(
        key1 = stateUploadedPhotosToAmazon,
        key2 = stateRequestVerification,
        key3 = createPhotoDocumentData
    ) {
        Timber.d("stateCreatePhotoDocument:data: $stateUploadedPhotosToAmazon")
        Timber.d("stateRequestVerification:data: $stateRequestVerification")
        // Verification is requested only while its state is still None and the uploads are
        // confirmed. If paymentType or paymentMethod is still null, nothing is sent in this run,
        // and neither is a key that would restart it.
        if (createPhotoDocumentData && stateRequestVerification is Result.None) {
            paymentType?.let { type ->
                paymentMethod?.let { method ->
                    val paymentTypeId: String = type.type.paymentTypeId
                    val id: String = method.id
                    vm.sendToVerification(paymentTypeId, id)
                    vm.clearStateUploadImagesUrl(null)
                }
            }
        }
        if (stateRequestVerification is Result.Error) {
            // Any verification error opens the failure screen without popUpTo, so this screen
            // stays on the back stack beneath it.
            navController.navigate(PMScreens.AddedFailed().route)
        }
        // Needs all three conditions: verification Success, upload Success, and every image
        // uploaded. The popUpTo removes AddImageDocument inclusive, so this screen is no longer on
        // the back stack under the success screen.
        if (stateRequestVerification is Result.Success && stateUploadedPhotosToAmazon is Result.Success && allImagesUploaded) {
            navController.navigate(
                PMScreens.AddedSuccess().route
            ) {
                popUpTo(PMScreens.AddImageDocument().route) { inclusive = true }
            }
        }
    }

    // Starts as Result.None, so the effect below falls into its empty branch until URLs are
    // produced.
    val stateUploadImagesUrl by vm.stateUploadImagesUrl().collectAsState(initial = Result.None)

    // Is keyed on paymentType as well, so a change of payment type reruns the branch for whatever
    // result is currently held here. For example, a Success still held would start
    // sendPhotoToAmazon again.
    LaunchedEffect(key1 = stateUploadImagesUrl, key2 = paymentType) {
        when (val result = stateUploadImagesUrl) {
            is Result.Error -> {
                // An ErrorUploadImage has its errorCode mapped through ErrorUploadImageList and
                // shown through the view model. Any other error falls back to a long toast with
                // the generic no-server message.
                if (result.error is ErrorUploadImage)
                    vm.showError(ErrorUploadImageList.map(result.error.errorCode))
                else Toast.makeText(
                    context,
                    context.getString(R.string.error_no_server_message),
                    Toast.LENGTH_LONG
                ).show()

            }

            is Result.Success -> {
                // A URL Success starts the photo upload with the data it carries. The outcome
                // arrives through stateUploadedPhotosToAmazon, which feeds the verification effect
                // above.
                vm.sendPhotoToAmazon(
                    context,
                    result.data
                )
            }

            else -> {}
        }
    }

    // Chooses the required-image hint from the payment method type. The result is null when the
    // type is not loaded yet or is none of the three, which hides the alert further down.
    val messageRes = remember(paymentType) {
        when (paymentType?.type) {
            PaymentMethod.Type.CARD -> R.string.pm_hint_card_image_is_required
            PaymentMethod.Type.EPS -> R.string.pm_hint_eps_image_is_required
            PaymentMethod.Type.BANK -> R.string.pm_hint_bank_image_is_required
            else -> null
        }
    }

    // Goes to the edit screen and pops the back stack down to PaymentMethods, keeping
    // PaymentMethods itself (inclusive = false), so the screens above it, this one included, are
    // removed.
    fun onBack() {
        navController.navigate(PMScreens.EditPaymentMethod().route) {
            popUpTo(PMScreens.PaymentMethods().route) { inclusive = false }
        }
    }

    // System back also reports eventOnBack with this screen's route, whereas the toolbar's back
    // arrow calls onBack only.
    BackHandler {
        onBack()
        eventOnBack(PMScreens.AddImageDocument().route)
    }

    // Is launched only when the camera permission is missing. A grant opens the same picker bottom
    // sheet as the upload button does; a denial does nothing.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            ComposeBottomSheet.PhotoPickerBottomSheet(
                { uri ->
                    val result = vm.addImage(uri, context)
                    // addImage returns a pair: when its first value is false, the second is shown
                    // as a short toast, and no toast appears for an accepted image.
                    if (!result.first) {
                        Toast.makeText(context, result.second, Toast.LENGTH_SHORT).show()
                    }
                },
                {},
            ).also {
                vm.navigateTo(it)
            }
        }
    }

    Scaffold { padding ->
        Box(
            modifier = Modifier
                .fillMaxHeight()
        ) {
            val scrollState = rememberScrollState()
            ViewWithCollapsingToolbar(
                modifier = Modifier
                    .testTagAndId("ViewWithCollapsingToolbar_AddImageDataScreen"),
                title = null,
                state = scrollState,
                onBackClick = { onBack() },
                backgroundColor = mainWhite,
                contentColor = mainDark
            ) {
                Column(
                    modifier = Modifier
                        .testTagAndId("Column_AddImageDataScreen")
                        .fillMaxSize()
                ) {
                    Spacer(modifier = Modifier.height(4.dp))
                    PaymentMethodInfoView(modifier = Modifier.padding(bottom = 24.dp))
                    RejectedInfoView(modifier = Modifier.padding(bottom = 24.dp))
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(gray30)
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    Text(
                        text = stringResource(R.string.pm_payment_add_image),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.Black,
                        fontSize = 30.sp,
                        fontWeight = FontWeight(600)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    StepView(2, 2)
                    Spacer(modifier = Modifier.height(32.dp))
                    // The warning alert appears only when messageRes is non-null, that is, for
                    // card, EPS or bank types.
                    messageRes?.let { res ->
                        Alert(
                            Modifier.padding(horizontal = 16.dp),
                            stringResource(res),
                            R.drawable.ic_ds_warning_triangle
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // Each tap reports eventAddNewPMScreen before the permission check. The button
                    // is disabled while the view model reports loading.
                    StyledButton(
                        text = stringResource(R.string.pm_upload_file),
                        onClick = {
                            vm.eventAddNewPMScreen()
                            val hasCameraPermission = ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                            if (hasCameraPermission) {
                                ComposeBottomSheet.PhotoPickerBottomSheet(
                                    { uri ->
                                        val result = vm.addImage(uri, context)
                                        if (!result.first) {
                                            Toast.makeText(context, result.second, Toast.LENGTH_SHORT).show()
                                        }
                                    },
                                    {},
                                ).also {
                                    vm.navigateTo(it)
                                }
                            } else {
                                launcher.launch(Manifest.permission.CAMERA)
                            }
                        },
                        enabled = !isLoading,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    if (addedImages.isNotEmpty()) Spacer(modifier = Modifier.size(8.dp))
                    // Each entry pairs the raw image bytes (first) with their ImageState (second).
                    // The index serves as the 1-based photo number, the position passed to
                    // removeImage, and the position of the retry URL.
                    addedImages.forEachIndexed { index, image ->
                        val isUploaded = image.second == ImageState.UPLOADED_TO_AMAZON ||
                                image.second == ImageState.NOT_UPLOADED_YET
                        // isUploaded covers both UPLOADED_TO_AMAZON and NOT_UPLOADED_YET, so
                        // freshly picked images look normal. Every other state, LOADING included,
                        // gets the error palette chosen here.
                        val backgroundColor = if (isUploaded) Color.White else error30
                        val borderColor = if (isUploaded) gray40 else error60
                        val titleColor = if (isUploaded) appBlack else error70
                        val sizeColor = if (isUploaded) gray80 else error60
                        val crossColor = if (isUploaded) gray70 else error60
                        // Only normal-state thumbnails get their own grey rounded border; the
                        // others are framed by the row's error-coloured border alone.
                        val imageModifier = if (isUploaded) {
                            Modifier.border(1.dp, gray40, RoundedCornerShape(16.dp))
                        } else {
                            Modifier
                        }
                        // Decoding is remembered per byte array, so it is not repeated on every
                        // recomposition. BitmapFactory returns null for bytes it cannot decode.
                        val imageResource = remember(image.first) {
                            BitmapFactory.decodeByteArray(
                                image.first,
                                0,
                                image.first.size
                            )
                        }
                        // An undecodable image produces no row at all, although its error message
                        // below can still appear.
                        if (imageResource != null) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .background(backgroundColor)
                                    .border(1.dp, borderColor, RoundedCornerShape(16.dp))
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    Image(
                                        imageResource.asImageBitmap(),
                                        contentDescription = "Result image",
                                        modifier = Modifier
                                            .clip(shape = RoundedCornerShape(16.dp))
                                            .then(imageModifier)
                                            .size(40.dp, 56.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                    if (!isUploaded) {
                                        // Among non-normal states, LOADING overlays a spinner on
                                        // the thumbnail, and any other state shows a tappable
                                        // retry icon instead.
                                        if (image.second == ImageState.LOADING) {
                                            CircularProgressIndicator(
                                                modifier = Modifier.size(
                                                    15.dp
                                                ),
                                                color = error100,
                                                strokeWidth = 2.dp
                                            )
                                        } else {
                                            Image(
                                                painterResource(R.drawable.ic_ds_retry),
                                                contentDescription = "Result image",
                                                modifier = Modifier
                                                    .size(15.dp)
                                                    .clickable {
                                                        // Retry reuses the URL at the same index in the
                                                        // current upload-URL Success. For the third photo
                                                        // (index 2), the list needs at least three entries.
                                                        // If the state is not a Success or lacks that index,
                                                        // the tap does nothing.
                                                        val successUploadUrls =
                                                            stateUploadImagesUrl as? Result.Success
                                                        successUploadUrls?.data?.getOrNull(
                                                            index
                                                        )
                                                            ?.let {
                                                                vm.retryUploadImageToAmazon(
                                                                    context,
                                                                    image.first,
                                                                    it
                                                                )
                                                            }
                                                    }
                                            )
                                        }
                                    }
                                }
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Size of the image re-encoded as JPEG
                                    val sizeAsString = remember(imageResource) {
                                        // Is remembered per decoded bitmap, so the quality-100
                                        // compression runs once per image rather than on every
                                        // recomposition. The resulting figure can differ from the
                                        // byte count of the picked file.
                                        val baos = ByteArrayOutputStream()
                                        imageResource.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            100,
                                            baos
                                        )
                                        // Turns the compressed byte count into a short, localized
                                        // size string with a unit.
                                        Formatter.formatShortFileSize(
                                            context,
                                            baos.toByteArray().size.toLong()
                                        )
                                    }
                                    // The label is 1-based: index 0 shows "Photo 1".
                                    Text(
                                        text = "Photo ${index + 1}",
                                        style = label04.copy(color = titleColor)
                                    )
                                    Text(
                                        text = sizeAsString,
                                        style = label04.copy(color = sizeColor)
                                    )
                                }
                                // Until the flow from canRemoveImage emits, the default false
                                // keeps the remove cross hidden.
                                val canRemove =
                                    vm.canRemoveImage(image.first).collectAsState(initial = false).value
                                AnimatedVisibility(
                                    visible = canRemove,
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    // Removal is by list position, not by the image bytes that
                                    // canRemoveImage was asked about.
                                    Image(
                                        painterResource(R.drawable.ic_ds_cross),
                                        contentDescription = "image description",
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clickable(
                                                enabled = true,
                                                role = Role.Button
                                            ) { vm.removeImage(index) },
                                        colorFilter = ColorFilter.tint(crossColor)
                                    )
                                }
                            }
                        }
                        // Shows the generic no-server message under an image in any state other
                        // than the two normal ones and LOADING. The slide offset of 0 px gives no
                        // slide movement, so only the expand/shrink and fade are visible.
                        AnimatedVisibility(
                            visible = !isUploaded && image.second != ImageState.LOADING,
                            enter = slideInVertically { with(density) { 0.dp.roundToPx() } } +
                                    expandVertically() +
                                    fadeIn(),
                            exit = slideOutVertically { with(density) { 0.dp.roundToPx() } } +
                                    shrinkVertically() +
                                    fadeOut()
                        ) {
                            Text(
                                text = stringResource(R.string.error_no_server_message),
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    //Instructions
                    Spacer(modifier = Modifier.height(12.dp))
                    PaymentInstructionView()
                    // The Send button is drawn over the bottom of the enclosing Box, and this gap
                    // lets the column scroll its last content up above the button.
                    Spacer(modifier = Modifier.size(74.dp))
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Send starts the whole chain by calling createUploadUrls. Its enabled state comes
            // only from isButtonNextEnable, with no check of isLoading here.
            StyledButton(
                text = stringResource(R.string.pm_payment_send),
                onClick = {
                    vm.createUploadUrls()
                },
                enabled = isButtonNextEnable,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}
