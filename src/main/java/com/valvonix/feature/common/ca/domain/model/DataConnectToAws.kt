/*
 * Wraps a nullable ConnectToAws under a data field, so an absent payload stays null.
 */
package com.valvonix.feature.common.ca.domain.model

data class DataConnectToAws(val data: ConnectToAws?)
