/*
 * Wraps the demo registration details under a single data field.
 */
package com.valvonix.server.response

data class DemoRegistrationResp(val data: DemoRegistrationData)
