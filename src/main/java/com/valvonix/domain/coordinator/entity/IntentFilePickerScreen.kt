/*
 * Singleton navigation request carrying no parameters, so every use refers to one instance.
 */
package com.valvonix.domain.coordinator.entity

data object IntentFilePickerScreen : INavigateObjectScreen
