/*
 * Top-level wrapper whose single data field holds the demo registration.
 */
package com.valvonix.core.network.response

data class DemoRegistrationResp(val data: DemoRegistrationData)
