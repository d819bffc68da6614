/*
 * Sealed root for the list item variants, so a when over them can be exhaustive.
 */
package com.valvonix.util.base_delegate_classes

sealed class ListItem
