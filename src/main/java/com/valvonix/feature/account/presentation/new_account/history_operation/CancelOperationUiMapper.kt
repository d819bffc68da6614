/*
 * Builds the parameters for cancelling an operation from its history row state. It reformats the
 * raw date and the commission-inclusive amount with the sign of the row's currency, and copies the
 * rest.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

import com.valvonix.core.ext.formatAmount
import com.valvonix.domain.account.domain.model.currencyConverterToSign
import com.valvonix.domain.coordinator.entity.CancelOperationParams

object CancelOperationUiMapper {

    fun map(operation: AccountOperationUiState): CancelOperationParams {

        val sign = currencyConverterToSign(operation.currency)

        // operation.date is the raw timestamp kept by AccountOperationUiMapper, so it is parsed
        // the same way the row date was.
        val formattedDate = UiDateFormatter.format(operation.date)

        val formattedAmount = operation.amountWithCommission.formatAmount(sign)

        // amount is passed on as AccountOperationUiMapper already formatted it. commission only
        // gets the sign joined directly in front, so "1.50" becomes the sign followed by "1.50"
        // with no space.
        return CancelOperationParams(
            id = operation.id,
            uuid = operation.uuid,
            type = operation.type,

            date = formattedDate,
            humanStatus = operation.humanStatus,

            amountWithCommission = formattedAmount,
            amount = operation.amount,

            commission = sign + operation.commission,

            groupName = operation.groupName,
            paymentMethodIconUrl = operation.paymentMethodIcon,

            status = operation.status
        )
    }
}
