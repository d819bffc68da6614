/*
 * Shared Long timeouts for connect, read and write; units unstated here.
 */
package com.valvonix.core.network

object OkHttpClientConst {
  const val CONNECT_TIMEOUT = 60L
  const val READ_TIMEOUT = 60L
  const val WRITE_TIMEOUT = 15L
}
