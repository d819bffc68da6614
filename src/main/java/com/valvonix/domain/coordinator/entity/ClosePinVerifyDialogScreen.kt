/*
 * A stateless singleton that can be passed wherever an INavigateObjectScreen navigation target is
 * expected.
 */
package com.valvonix.domain.coordinator.entity

data object ClosePinVerifyDialogScreen : INavigateObjectScreen
