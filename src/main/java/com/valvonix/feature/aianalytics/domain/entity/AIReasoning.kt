/*
 * Holds reasoning as two texts: fundamental factors and a conclusion.
 */
package com.valvonix.feature.aianalytics.domain.entity

data class AIReasoning(
    val fundamentalFactors: String,
    val conclusion: String
)
