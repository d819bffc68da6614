/*
 * Empty singleton object that declares no constants or members at all.
 */
package com.valvonix.feature.common.util

object AppConst
