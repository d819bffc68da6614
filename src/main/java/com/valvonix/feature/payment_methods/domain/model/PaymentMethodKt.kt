/*
 * Turns a server payment method response into the domain PaymentMethod. The type is mapped first
 * and drives the formatting. The number has its spaces removed, and its masked display copy is
 * grouped into blocks of four and then has its middle characters starred. Both steps apply only to
 * card types; other types keep the number as is. The account detail's bank account number goes
 * through the same two steps, using the method's type but without space removal.
 */
@file:JvmName("PaymentMethodKt")

package com.valvonix.feature.payment_methods.domain.model

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse

/**
 * Fields are copied one to one, except type and status, which go through their map functions, and
 * the two masked numbers built here.
 */
fun PaymentMethodsResponse.PaymentMethod.map(): PaymentMethod {
    // Computed once, so the main number and the bank account number are formatted by the same type
    // decision.
    val mappedType = PaymentMethod.Type.map(data)

    // Both number and numberWithMask below are built from the value without spaces.
    val spaceRemovedNumber = data.attributes.number?.replace(" ", "")

    return PaymentMethod(
        id = data.id,
        type = mappedType,
        ownerUuid = data.attributes.ownerUuid,
        status = PaymentMethod.Status.map(data.attributes.status),
        deleted = data.attributes.deleted,
        editable = data.attributes.editable,
        deletable = data.attributes.deletable,
        possibleEvents = data.attributes.possibleEvents,
        subtype = data.attributes.subtype,
        adapter = data.attributes.adapter,
        number = spaceRemovedNumber,
        numberWithMask = spaceRemovedNumber
            ?.let { maskWhiteSpaceForFourth(it, mappedType) }
            ?.let { maskNumberByType(it, mappedType) },
        name = data.attributes.name,
        iconUrl = data.attributes.iconUrl,
        swiftCode = data.attributes.swiftCode,
        beneficiary = data.attributes.beneficiary,
        billingAddress = data.attributes.billingAddress,
        bik = data.attributes.bik,
        city = data.attributes.city,
        code = data.attributes.code,
        correspondentAccount = data.attributes.correspondentAccount,
        licAccountNumber = data.attributes.licAccountNumber,
        cardNumber = data.attributes.cardNumber,
        surName = data.attributes.surName,
        detailsOfPayment = data.attributes.detailsOfPayment,
        sberBankOtdel = data.attributes.sberBankOtdel,
        sberBankCity = data.attributes.sberBankCity,
        paymentProvider = data.attributes.paymentProvider,
        expirationMonth = data.attributes.expirationMonth,
        expirationYear = data.attributes.expirationYear,
        cardholderFullName = data.attributes.cardholderFullName,
        currency = data.attributes.currency,
        comment = data.attributes.comment,
        faCommentTranslation = data.attributes.faCommentTranslation,
        accountDetail = data.attributes.accountDetails?.let { accountDetail ->
            PaymentMethod.AccountDetail(
                schema = accountDetail.schema,
                fullName = accountDetail.data.fullName,
                cardNumber = accountDetail.data.cardNumber,
                bankAccountNumber = accountDetail.data.bankAccountNumber,
                bankAccountNumberWithMask = accountDetail.data.bankAccountNumber
                    ?.let { maskWhiteSpaceForFourth(it, mappedType) }
                    ?.let { maskNumberByType(it, mappedType) },
                bankName = accountDetail.data.bankName,
                accountDetails = accountDetail.data.accountDetails
            )
        }
    )
}

/**
 * Only CARD and ACARD_ME are masked. The first seven characters and the last five stay, and every
 * non-space character between them becomes an asterisk.
 */
private fun maskNumberByType(number: String, type: PaymentMethod.Type): String {
    return when (type) {
        PaymentMethod.Type.CARD, PaymentMethod.Type.ACARD_ME -> {
            val firstIndex = 7
            // For "1234 5678 1234 5678" (19 characters) this is 14, so indices 7 to 13 are masked,
            // giving "1234 56** **** 5678".
            val lastIndex = number.lastIndex - 4
            number
                .mapIndexed { index, c ->
                    when {
                        index < firstIndex -> c
                        index in firstIndex until lastIndex && c != ' ' -> '*'
                        else -> c
                    }
                }
                .toCharArray()
                .concatToString()
        }
        else -> number
    }
}

/**
 * Groups card numbers into blocks of four before maskNumberByType runs, so that its seven kept
 * characters are four digits, a space and two digits.
 */
private fun maskWhiteSpaceForFourth(number: String, type: PaymentMethod.Type): String {
    return when (type) {
        PaymentMethod.Type.CARD, PaymentMethod.Type.ACARD_ME -> {
            // Inserts a space after every fourth character of the original string, shifting by spaces already added
            var insertedSpaces = 0
            number.foldIndexed(number) { index, acc, _ ->
                when {
                    (index + 1) % 4 == 0 && number.getOrNull(index + 1) != ' ' -> {
                        insertedSpaces++
                        val insertIndex = index + insertedSpaces
                        // The insert position is one past the current character, shifted by the
                        // spaces added so far. For "123456", index 3 inserts at 4, giving "1234
                        // 56".
                        acc.replaceRange(insertIndex, insertIndex, " ").toString()
                    }
                    else -> acc
                }
            }
        }
        else -> number
    }
}
