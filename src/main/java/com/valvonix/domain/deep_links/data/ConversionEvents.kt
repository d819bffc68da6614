/*
 * A sealed set of conversion and attribution outcomes. StartDeeplink carries a deep link string,
 * and the other four are payload-free singletons, so a `when` over them can be exhaustive.
 */
package com.valvonix.domain.deep_links.data

sealed class ConversionEvents {
    data class StartDeeplink(val deepLink: String) : ConversionEvents() {
        /**
         * Produces the same shape as the generated data-class toString.
         */
        override fun toString(): String {
            return "StartDeeplink(deepLink=$deepLink)"
        }
    }

    object ConversionDataSuccess : ConversionEvents()
    object ConversionDataFail : ConversionEvents()
    object AttributionFailure : ConversionEvents()
    object AppOpenAttribution : ConversionEvents()
}
