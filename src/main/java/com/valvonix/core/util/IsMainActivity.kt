/*
 * True only for MainView instances, including subclasses.
 */
package com.valvonix.core.util

import android.app.Activity
import com.valvonix.presentation.ui.main.MainView

fun isMainActivity(activity: Activity) = activity is MainView
