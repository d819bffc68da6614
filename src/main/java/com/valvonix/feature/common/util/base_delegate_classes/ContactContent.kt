/*
 * One shared, stateless ListItem entry: every reference is the same object.
 */
package com.valvonix.feature.common.util.base_delegate_classes

object ContactContent : ListItem()
