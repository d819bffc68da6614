/*
 * Reports a permission as granted on releases before API 23 (M), which have no runtime permission
 * check, and otherwise asks the Context.
 */
package com.valvonix.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun checkPermission(context: Context, per: String): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(per) == PackageManager.PERMISSION_GRANTED
