/*
 * Top-level registration response whose only field, data, holds the RealRegistrationData record.
 */
package com.valvonix.server.response

data class RealRegistrationResp(val data: RealRegistrationData)
