/*
 * Reports whether a permission is granted and treats every permission as granted below API 23,
 * which has no runtime permission checks.
 */
package com.valvonix.feature.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun checkPermission(context: Context, per: String): Boolean =
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else {
    context.checkSelfPermission(per) == PackageManager.PERMISSION_GRANTED
  }
