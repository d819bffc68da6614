/*
 * Stateless singleton with no members, usable only as an identity-based signal value.
 */
package com.valvonix.feature.common.unclassifiedcommonmodels

object UpdateApp
