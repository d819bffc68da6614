/*
 * Email update request body that Gson wraps under a "data" key.
 */
package com.valvonix.feature.common.ca.data.server.request

data class EmailReq(
    val data: EmailReqData,
)
