/*
 * Names the three screens the evaluation bottom sheets can show.
 */
package com.valvonix.appratingsystem.view

internal enum class BottomSheetsWithAppEvaluationScreens {
    FIRST, WISHED, GREETING
}
