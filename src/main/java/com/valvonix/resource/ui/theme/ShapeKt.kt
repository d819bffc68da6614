/*
 * Defines the Material shape set with 4, 8 and 12 dp corners. Both properties would compile to
 * getShapes, so the lower-camel one gets its own JVM name.
 */
@file:JvmName("ShapeKt")

package com.valvonix.resource.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp)
)

/** Lower-camel name under which callers import Shapes. */
@get:JvmName("getLowerCamelShapes")
val shapes get() = Shapes
