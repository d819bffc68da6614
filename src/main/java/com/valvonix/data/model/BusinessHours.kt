/*
 * Plain holder of a start day, end day and time text.
 */
package com.valvonix.data.model

data class BusinessHours(
  val startDay: String,
  val endDay: String,
  val time: String
)
