package com.valvonix.common

import com.valvonix.core.util.ext.formBalanceForUi
import com.valvonix.feature.common.util.ValidUtils2
import com.valvonix.feature.common.util.concatString
import com.valvonix.feature.common.util.getDigitArray
import com.valvonix.feature.common.util.goFormatDateDdMmYyyy
import com.valvonix.feature.common.util.isInputCorrect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** Rules in feature/common/util that the login, password reset and document forms rest on, and the balance text. */
class CommonRulesTest {

    @Test
    fun loginFieldValidation() {
        val email = { v: String -> ValidUtils2.checkValue(v, 1, "bad") { ValidUtils2.isEmail(it) } }
        assertTrue(email("user@mail.example.com").valid)
        // top-level label longer than 4 characters is rejected by the pattern
        assertFalse(email("user@mail.example").valid)
        assertEquals(ValidUtils2.ValidationResult(false, "bad"), email(""))
        // an empty optional value passes, a too-short obligatory one fails
        assertTrue(ValidUtils2.checkValue("", 3, "short", obligatory = false).valid)
        assertEquals("short", ValidUtils2.checkValue("ab", 3, "short").errorMsg)
    }

    @Test
    fun cardDateMask() {
        val mask = "12.34.5678"
        assertTrue(isInputCorrect("12.", mask, 3, '.'))
        assertFalse(isInputCorrect("123", mask, 3, '.'))
        assertFalse(isInputCorrect("12.34.56789", mask, 3, '.'))
        // digits are kept, anything else dropped, and dividers put back where the mask has them
        assertEquals("01.02.2020", concatString("01a022020".getDigitArray(8), 3, '.', mask))
    }

    @Test
    fun issueDateFormatting() {
        assertEquals("05.03.2020", "2020-03-05T10:00:00".goFormatDateDdMmYyyy())
        assertNull("05.03.2020".goFormatDateDdMmYyyy())
    }

    @Test
    fun balanceKeepsItsCents() {
        assertEquals("\$12\u00A0345\u00A0678.91", formBalanceForUi(BigDecimal("12345678.91"), "$"))
    }
}
