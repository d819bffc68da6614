/*
 * Optional user email, uuid and device id; each defaults to null.
 */
package com.valvonix.appratingsystem.view

internal data class BottomSheetsWithAppEvaluationData(
    val userEmail: String? = null,
    val uuid: String? = null,
    val deviceId: String? = null,
)
