/*
 * A ListItem variant that carries no data and exists as one shared instance.
 */
package com.valvonix.util.base_delegate_classes

object ContactContent : ListItem()
