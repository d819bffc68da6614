/*
 * Stateless marker type that the empty-result delegate matches in the list.
 */
package com.valvonix.quotes.presentation.ui.delegates

class EmptyResultUIModel
