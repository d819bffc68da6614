/*
 * Turns one account operation from the network response into the row state the history list shows.
 * The creation date goes through UiDateFormatter and the amount is formatted with the currency's
 * sign, while the other attributes are copied across. CancelOperationUiMapper later works from
 * this row state.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

import com.valvonix.core.ext.formatAmount
import com.valvonix.domain.account.data.network.response.AccountOperation
import com.valvonix.domain.account.domain.model.currencyConverterToSign

object AccountOperationUiMapper {

    fun map(domain: AccountOperation): AccountOperationUiState {
        val formattedDate = UiDateFormatter.format(domain.attributes.createdAt)
        // The sign comes from the operation's own currency, so each row formats its amount in its
        // own currency.
        val sign = currencyConverterToSign(domain.attributes.currency)
        val formattedAmount =
            domain.attributes.amount.formatAmount(sign)

        // date keeps the raw createdAt, with null becoming an empty string, because
        // CancelOperationUiMapper formats it again from this value. amount is already formatted
        // here, while amountWithCommission and commission stay raw.
        return AccountOperationUiState(
            id = domain.attributes.id.toString(),
            uuid = domain.attributes.uuid.toString(),
            type = domain.attributes.transactionType,
            date = domain.attributes.createdAt.orEmpty(),
            formattedDate = formattedDate,
            currency = domain.attributes.currency,
            amount = formattedAmount,
            amountWithCommission = domain.attributes.amountWithCommission,
            commission =domain.attributes.commission,
            status = domain.attributes.status,
            humanStatus = domain.attributes.humanStatus,
            transactionTypeRaw = domain.attributes.transactionTypeRaw,
            paymentMethod = domain.attributes.paymentMethod,
            paymentMethodIcon = domain.attributes.paymentMethodIcon,
            groupName = domain.attributes.groupName,
            isSkeleton = false,
            // Only withdrawals that are still requested can be cancelled
            shouldShowCancelButton = domain.attributes.transactionTypeRaw == "Withdrawal" && domain.attributes.status == "requested"
        )
    }
}
