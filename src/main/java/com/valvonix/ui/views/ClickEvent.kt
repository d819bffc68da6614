/*
 * A closed set of click events with one case, GoldStateScreen, which carries no data.
 */
package com.valvonix.ui.views

sealed class ClickEvent {

    object GoldStateScreen : ClickEvent()

}
