/*
 * Carries a snackbar's title, optional subtitle, icon, action label, suspend callbacks and
 * padding.
 */
package com.valvonix.domain.coordinator.entity

data class ShowSnackbarParams(
    val title: String,
    val subTitle: String? = null,
    val iconType: IconType? = null,
    val actionLabel: String? = null,
    val onAction: (suspend () -> Unit)? = null,
    val onDismiss: (suspend () -> Unit)? = null,
    val paddingValues: Paddings = Paddings(16, 0, 16, 32)
) {
    enum class IconType {
        TIMER,
        INFINITE_TIMER,
        ERROR,
        INFO,
        WARNING,
        SUCCESS
    }

    /**
     * Each side defaults to 0, but the snackbar's own default is start 16, top 0, end 16, bottom
     * 32.
     */
    data class Paddings(
        val start: Int = 0,
        val top: Int = 0,
        val end: Int = 0,
        val bottom: Int = 0
    )
}
