/*
 * Shows a bottom sheet with a camera row and a gallery row for picking an image. The camera path
 * has the system camera write a full-size photo into a pre-created app file exposed through
 * FileProvider, and reports that Uri only on success. The gallery path forwards whatever Uri comes
 * back, including null on cancel. Each reported result is followed by onClose, which also runs
 * when the sheet leaves composition.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.valvonix.feature.payment_methods.R
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun PhotoPickerBottomSheet(
    onImageSelected: (Uri?) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current

    // Получаем файл для хранения фотографии
    val photoFile = File(rememberSaveable { createImageFile(context).absolutePath })
    // Генерируем URI для файла
    val photoUri = FileProvider.getUriForFile(
        context,
        "com.valvonix.provider",
        photoFile
    )

    val uri = remember { mutableStateOf(Uri.EMPTY) }

    // Лаунчер для выбора изображения из галереи
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { resultUri ->
        onImageSelected(resultUri)
        onClose()
    }

    // Используем TakePicture API для получения полноразмерного фото
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            uri.value = photoUri
            onImageSelected(photoUri)
            onClose()
        }
    }

    // Keyed on Unit, so onDispose runs once, when the sheet leaves composition, even after a
    // result has already called onClose.
    DisposableEffect(Unit) {
        onDispose {
            onClose()
        }
    }

    BottomSheetContainer(
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        cameraLauncher.launch(photoUri)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {

                    Icon(painter = painterResource(id = R.drawable.png_photo_camera_orange_90w), contentDescription = null)
                    Text(
                        modifier = Modifier
                            .padding(start = 7.dp)
                            .align(Alignment.CenterVertically),
                        text = stringResource(R.string.pm_camera_description)
                    )
                }
                Spacer(Modifier.height(20.dp))
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        galleryLauncher.launch("image/*")
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {

                    Icon(painter = painterResource(id = R.drawable.png_gallery_orange_90w), contentDescription = null)
                    Text(
                        modifier = Modifier
                            .padding(start = 7.dp)
                            .align(Alignment.CenterVertically),
                        text = stringResource(R.string.pm_gallery_description)
                    )
                }
            }
        }
    )
}

/**
 * Names the file JPEG_ plus a year-month-day_hour-minute-second stamp, and createTempFile adds
 * random digits so calls within one second still differ. If getExternalFilesDir returns null,
 * createTempFile uses the default temporary directory.
 */
fun createImageFile(context: Context): File {
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
    val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile("JPEG_${timestamp}_", ".jpg", storageDir)
}
