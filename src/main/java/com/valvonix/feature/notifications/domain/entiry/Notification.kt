/*
 * A notification record whose read, created and updated timestamps and action URL may each be
 * null.
 */
package com.valvonix.feature.notifications.domain.entiry

import java.util.Date

data class Notification(
  val id: String,
  val title: String,
  val body: String,
  val read: Date?,
  val created: Date?,
  val updated: Date?,
  val actionUrl: String?
)
