/*
 * Unit-checks the field validators and update filters of the add/edit payment method interactors
 * without starting the app. Each check method returns a Boolean for one field value, and some also
 * take the loaded choice list as a Result. The update tests first seed a model through a
 * PaymentMethodsInteractor init call. They then send updates through a fresh props interactor and
 * read the stored model back from it, so they depend on both interactors seeing the same model.
 * The last test parses raw broker JSON and maps it to the domain type.
 */
package com.valvonix.account

import com.google.gson.Gson
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodEpsListResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddAcardPropsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddBankPropsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddCardPropsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddCryptoPropsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddEpsPropsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME
import com.valvonix.feature.payment_methods.domain.model.PaymentCard
import com.valvonix.feature.payment_methods.domain.model.PaymentCard.Companion.map
import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.domain.model.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checks the add/edit payment method forms run on their fields. */
class PaymentMethodFormRulesTest {

    @Test
    fun cardNumberExpiryAndHolder() {
        val card = PmAddCardPropsInteractor()
        // A 16-digit number passes; a 12-digit one fails.
        assertTrue(card.checkCardNumber("4111111111111111"))
        assertFalse(card.checkCardNumber("411111111111"))
        // Expiry is MMYY: "1227" passes, month 13 fails and a three-digit value fails.
        assertTrue(card.checkCardExpired("1227"))
        assertFalse(card.checkCardExpired("1327"))
        assertFalse(card.checkCardExpired("127"))
        // A single word fails as a holder; first and last name passes.
        assertTrue(card.checkCardHolder("John Smith"))
        assertFalse(card.checkCardHolder("John"))
    }

    @Test
    fun cardEditThatBreaksAPatternIsDropped() {
        // Seeds the card model with empty attributes so the updates below have a model to change.
        PaymentMethodsInteractor().initPaymentCard(PaymentCard(PaymentCard.Data(attributes = PaymentCard.Data.Card())))
        val card = PmAddCardPropsInteractor()
        // Only the first update is kept. The second adds a letter to the number and the third
        // starts the holder with a digit, and neither changes the stored values.
        card.updatePaymentCard(PaymentCard.Data.Card(number = "4111", cardholderFullName = "John Sm"))
        card.updatePaymentCard(PaymentCard.Data.Card(number = "4111x", cardholderFullName = "John Sm"))
        card.updatePaymentCard(PaymentCard.Data.Card(number = "4111", cardholderFullName = "1John"))
        assertEquals("4111", card.paymentCard.value!!.data.attributes.number)
        assertEquals("John Sm", card.paymentCard.value!!.data.attributes.cardholderFullName)
        // MMYY is sent to the server as month and year
        val request = PaymentCard(PaymentCard.Data(attributes = PaymentCard.Data.Card(expirationDate = "0327"))).map()
        assertEquals("03", request.expirationMonth)
        assertEquals("27", request.expirationYear)
    }

    @Test
    fun bankCryptoAndEpsNamesMustBeInTheLoadedList() {
        // One bank whose name, "Erste Bank", is its fourth field.
        val banks = Result.Success(listOf(PaymentMethodBankListResponse.Bank("AT", "EUR", "BK1", "Erste Bank")))
        val bank = PmAddBankPropsInteractor()
        // The name match is case-sensitive, and a list still loading never validates a name; a
        // blank city is refused.
        assertTrue(bank.checkBankName("Erste Bank", banks))
        assertFalse(bank.checkBankName("erste bank", banks))
        assertFalse(bank.checkBankName("Erste Bank", Result.Loading))
        assertFalse(bank.checkCity(" "))

        val crypto = PmAddCryptoPropsInteractor()
        // The currency must be one of the loaded list's codes: "USDT" passes, "BTC" does not.
        val currencies = Result.Success(listOf(PaymentMethodCryptoListResponse.Crypto("USDT", "")))
        assertTrue(crypto.checkCurrency("USDT", currencies))
        assertFalse(crypto.checkCurrency("BTC", currencies))

        val eps = PmAddEpsPropsInteractor()
        val wallets = Result.Success(listOf(PaymentMethodEpsListResponse.Eps("Skrill", null, "email")))
        assertTrue(eps.checkWalletName("Skrill", wallets))
        // An empty but successfully loaded list refuses every wallet name.
        assertFalse(eps.checkWalletName("Skrill", Result.Success(emptyList())))
    }

    @Test
    fun cryptoWalletNumberTakesOnlyLettersAndDigits() {
        PaymentMethodsInteractor().initPaymentCrypto(PaymentCrypto(PaymentCrypto.Data(attributes = PaymentCrypto.Data.Crypto())))
        val crypto = PmAddCryptoPropsInteractor()
        // The second update appends a hyphen and is dropped, so the stored number stays "TXyz9".
        crypto.updatePaymentCrypto(PaymentCrypto.Data.Crypto(number = "TXyz9"))
        crypto.updatePaymentCrypto(PaymentCrypto.Data.Crypto(number = "TXyz9-"))
        assertEquals("TXyz9", crypto.getPaymentCrypto().value!!.data.attributes.number)
    }

    @Test
    fun acardShebaIsUppercasedAndChecked() {
        PaymentMethodsInteractor().initPaymentAcardME(PaymentAcardME(PaymentAcardME.Data(attributes = PaymentAcardME.Data.AcardME())))
        val acard = PmAddAcardPropsInteractor()
        // Lowercase "ir12" is stored uppercased as "IR12"; "ix12" is not stored, so the value
        // stays "IR12".
        acard.updatePaymentAcardMe(PaymentAcardME.Data.AcardME(bankAccountNumber = "ir12"))
        acard.updatePaymentAcardMe(PaymentAcardME.Data.AcardME(bankAccountNumber = "ix12"))
        assertEquals("IR12", acard.paymentAcardMe.value!!.data.attributes.bankAccountNumber)
        // "IR" plus 24 digits passes and "IR12" fails; a 10-digit national ID passes and 9 digits
        // fail.
        assertTrue(acard.checkBankAccountNumber("IR" + "1".repeat(24)))
        assertFalse(acard.checkBankAccountNumber("IR12"))
        assertTrue(acard.checkNationalNumberID("0123456789"))
        assertFalse(acard.checkNationalNumberID("012345678"))
        // An empty name passes only with isAllowEmpty true; a name starting with a digit fails.
        assertTrue(acard.checkFullName("", isAllowEmpty = true))
        assertFalse(acard.checkFullName("", isAllowEmpty = false))
        assertFalse(acard.checkFullName("1Ann"))
    }

    @Test
    fun acardMeFromTheBrokerStaysAcardMe() {
        // as the broker lists it: both acard kinds share the type, the schema tells them apart; edit and delete
        // go to payment_methods/<paymentTypeId>/<id>
        val json = """{"data":{"id":"pm1","type":"payment_method_acard","attributes":{"owner_uuid":"u1","status":"verified",
            "deleted":false,"editable":true,"deletable":true,"account_details":{"schema":"acard_me",
            "data":{"bank_name":"Mellat","bank_account_number":"IR123456789012345678901234"}}}}}"""
        // The type string alone does not separate the acard kinds; the account_details schema
        // "acard_me" maps to ACARD_ME, whose paymentTypeId is "acard_me".
        val method = Gson().fromJson(json, PaymentMethodsResponse.PaymentMethod::class.java).map()
        assertEquals(PaymentMethod.Type.ACARD_ME, method.type)
        assertEquals("acard_me", method.type.paymentTypeId)
    }
}
