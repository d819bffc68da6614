/*
 * Sealed root of the list entries, so `when` over them can be exhaustive.
 */
package com.valvonix.feature.common.util.base_delegate_classes

sealed class ListItem
