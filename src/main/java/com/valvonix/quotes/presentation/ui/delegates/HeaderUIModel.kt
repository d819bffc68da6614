/*
 * Stateless class with no fields or behaviour of its own.
 */
package com.valvonix.quotes.presentation.ui.delegates

class HeaderUIModel
