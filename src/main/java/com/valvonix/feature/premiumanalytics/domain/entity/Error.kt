/*
 * Holds the shared id string that marks placeholder error entities.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

const val ErrorId = "-100"
