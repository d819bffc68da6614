/*
 * Horizontal alignment choices for an Action's content; Action defaults to CENTER.
 */
package com.valvonix.action_sheet.domain.entity

enum class ActionAlign {
    CENTER,
    START
}
