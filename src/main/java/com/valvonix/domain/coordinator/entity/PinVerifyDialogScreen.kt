/*
 * A stateless singleton INavigateObjectScreen; because it is a data object, its toString is its
 * bare name.
 */
package com.valvonix.domain.coordinator.entity

data object PinVerifyDialogScreen : INavigateObjectScreen
