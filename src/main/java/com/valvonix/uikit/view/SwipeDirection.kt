/*
 * Names three horizontal swipe choices: left, right, or both directions.
 */
package com.valvonix.uikit.view

enum class SwipeDirection {
    LEFT, RIGHT, BOTH
}
