/*
 * Lists the two account types, demo and real, used by registration.
 */
package com.valvonix.auth.presentation.ui.registration

enum class AccountTypeChipId {
    DEMO,
    REAL
}
