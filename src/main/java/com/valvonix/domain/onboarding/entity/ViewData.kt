/*
 * Holds an element's offset, its parent's offset, its integer size, a radius for each of its four
 * corners and navBarTopHeight as an immutable value type.
 */
package com.valvonix.domain.onboarding.entity

data class ViewData(
    // Element position
    val offsetX: Float,
    val offsetY: Float,
    // Parent element position
    val offsetParentX: Float,
    val offsetParentY: Float,
    val sizeX: Int,
    val sizeY: Int,
    val topStartCornerRadius: Int = 0,
    val topEndCornerRadius: Int = 0,
    val bottomEndCornerRadius: Int = 0,
    val bottomStartCornerRadius: Int = 0,
    val navBarTopHeight: Int = 0
) {
    /**
     * Copies one radius to all four corners, so corners = 8 gives four radii of 8; navBarTopHeight
     * is not passed here and stays 0.
     */
    constructor(
        offsetX: Float,
        offsetY: Float,
        offsetParentX: Float,
        offsetParentY: Float,
        sizeX: Int,
        sizeY: Int,
        corners: Int
    ) : this(offsetX, offsetY, offsetParentX, offsetParentY, sizeX, sizeY, corners, corners, corners, corners)
}
