/*
 * Three positions for the holder line animation: START, CENTER and END.
 */
package com.valvonix.appratingsystem.view

internal enum class HolderLineAnimState {
    START, CENTER, END
}
