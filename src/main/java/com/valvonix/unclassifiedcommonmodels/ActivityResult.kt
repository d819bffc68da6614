/*
 * Holds an activity's result code and its optional returned Intent.
 */
package com.valvonix.unclassifiedcommonmodels

import android.content.Intent

data class ActivityResult(val resultCode: Int, val data: Intent?)
