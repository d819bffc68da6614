/*
 * Holds the title and subtitle text for one promo banner.
 */
package com.valvonix.feature.common.ca.domain.model

data class PromoBannerRallyIndonesiaModel(
  val title: String,
  val subTitle: String
)
