/*
 * Holds an optional request id and URL, attached to requests as a tag.
 */
package com.valvonix.core.network.interceptor

class RefreshRequestTag(
  val requestId: String?,
  val requestUrl: String?
)
