/*
 * Declares an empty class with only a no-argument constructor and no members.
 */
package com.valvonix.feature.common.ca.data.server.response

class AccountWalletDataAttrBalanceExternalSyntheticBackport0 constructor()
