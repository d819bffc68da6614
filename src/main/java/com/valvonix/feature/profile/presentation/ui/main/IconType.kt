/*
 * Lists the four icon kinds a verification item can carry.
 */
package com.valvonix.feature.profile.presentation.ui.main

internal enum class IconType {
	PROCESSIONS,
	SUCCESS,
	PROCRASTINATION,
	REJECT
}
