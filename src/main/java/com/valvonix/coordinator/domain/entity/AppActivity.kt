/*
 * Lists four fixed activity values; ordinal order follows declaration, LAUNCH first.
 */
package com.valvonix.coordinator.domain.entity

enum class AppActivity { LAUNCH, SPLASH, MAIN, BLOCK_USER }
