/*
 * Builds the help text shown for the selected payment type: lists of string resource ids grouped
 * into titled sections, one entry per way of paying. The two internal builders each return a flow
 * that emits one fixed list. getPaymentInstructions picks a builder from the type held in
 * PaymentMethodLocalRepository.selectedPaymentType, or emits null. For EPS it then drops two
 * points when the current language is "fa".
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.PaymentInstruction
import com.valvonix.feature.payment_methods.domain.model.PaymentInstructionInfo
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.PaymentTypeInstruction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class PmInstructionInteractor {

    /**
     * Read only in getPaymentInstructions, where its currentLanguage is checked each time a list
     * passes through map.
     */
    private val languageInteractor = LanguageInteractor()

    /**
     * A cold flow that rebuilds both entries on every collection and then completes after a single
     * emission.
     */
    internal fun getCardInstruction(): Flow<List<PaymentInstruction>> {
        return flow {
            // The first section lists what must be visible on the card and adds a description
            // line; the second has an empty points list, so it carries only a title.
            val physicalCardInstruction = PaymentInstruction(
                name = R.string.pm_instruction_physical_card_name,
                instructions = listOf(
                    PaymentInstructionInfo(
                        title = R.string.pm_instruction_physical_card_title,
                        points = listOf(
                            R.string.pm_instruction_all_corners_visibility,
                            R.string.pm_instruction_first_and_last_digits_close,
                            R.string.pm_instruction_cardholder,
                            R.string.pm_instruction_card_expiry_date,
                            R.string.pm_instruction_signature
                        ),
                        description = R.string.pm_instruction_close_cvv_code
                    ),
                    PaymentInstructionInfo(
                        title = R.string.pm_instruction_certificate_with_bank_stamp_for_card,
                        points = emptyList()
                    )
                ),
                paymentTypeInstruction = PaymentTypeInstruction.PHYSICAL_CARD
            )

            // Two alternative sections, a screenshot or a bank statement, that share the
            // last-4-digits, full-name and expiry points in a different order.
            val virtualCardInstruction = PaymentInstruction(
                name = R.string.pm_instruction_virtual_card_name,
                instructions = listOf(
                    PaymentInstructionInfo(
                        title = R.string.pm_instruction_screenshot_virtual_card,
                        points = listOf(
                            R.string.pm_instruction_last_4_digits_card_number,
                            R.string.pm_full_name,
                            R.string.pm_instruction_card_expiry_date
                        )
                    ),
                    PaymentInstructionInfo(
                        title = R.string.pm_instruction_if_virtual_can_upload_bank_statement,
                        points = listOf(
                            R.string.pm_full_name,
                            R.string.pm_instruction_last_4_digits_card_number,
                            R.string.pm_instruction_card_expiry_date,
                            R.string.pm_instruction_bank_seal
                        )
                    )
                ),
                paymentTypeInstruction = PaymentTypeInstruction.VIRTUAL_CARD
            )

            // The list order (physical first, then virtual) is the order in which the entries
            // reach the collector.
            emit(
                listOf(
                    physicalCardInstruction,
                    virtualCardInstruction
                )
            )
        }
    }

    /**
     * One entry with two sections; the second has no points and only shows its title.
     */
    internal fun getEpsInstruction(): Flow<List<PaymentInstruction>> {
        return flow {
            emit(
                listOf(
                    PaymentInstruction(
                        name = R.string.pm_instruction_eps_name,
                        instructions = listOf(
                            PaymentInstructionInfo(
                                title = R.string.pm_instruction_eps_title1,
                                points = listOf(
                                    R.string.pm_instruction_first_last_name,
                                    R.string.pm_instruction_eps_p2,
                                    R.string.pm_instruction_eps_p3,
                                    R.string.pm_instruction_eps_p4,
                                    R.string.pm_instruction_eps_p5,
                                    R.string.pm_instruction_eps_p6
                                )
                            ),
                            PaymentInstructionInfo(
                                title = R.string.pm_instruction_eps_title2,
                                points = listOf()
                            )
                        ),
                        paymentTypeInstruction = PaymentTypeInstruction.EPS
                    )
                )
            )
        }
    }

    /**
     * Emits a new result each time the repository's selected type emits: the card list for CARD,
     * the EPS list for EPS, and null for a null selection or any other type.
     */
    fun getPaymentInstructions(): Flow<List<PaymentInstruction>?> {
        return PaymentMethodLocalRepository.selectedPaymentType
            .transform<PaymentType?, List<PaymentInstruction>?> {
                // it is null when nothing is selected, so the safe call sends that case to the
                // else branch.
                when (it?.type) {
                    // emitAll collects the inner flow until it completes; the inner flow emits
                    // once, so each selection yields exactly one downstream value.
                    PaymentMethod.Type.CARD -> emitAll(getCardInstruction())
                    PaymentMethod.Type.EPS -> emitAll(getEpsInstruction())
                    else -> emit(null)
                }
            }
            .map {
                // The type is read again here from the repository's current value, not taken from
                // the emission that produced this list.
                val selectedMethod = PaymentMethodLocalRepository
                    .selectedPaymentType
                    .value

                // Lists for every type other than EPS, and null, pass through unchanged.
                if (selectedMethod?.type == PaymentMethod.Type.EPS) {
                    it?.map { paymentInstruction ->
                        paymentInstruction.copy(
                            instructions = paymentInstruction.instructions.map { instructionInfo ->
                                instructionInfo.copy(
                                    // Points p5 and p6 are not shown for the Farsi locale
                                    points = if (languageInteractor.currentLanguage == "fa") {
                                        // Applied to every section of every entry. Example for
                                        // "fa": the first EPS section goes from six points to four
                                        // (first_last_name, p2, p3, p4), and the second section
                                        // stays empty.
                                        instructionInfo.points.filter { point ->
                                            point != R.string.pm_instruction_eps_p5 &&
                                                point != R.string.pm_instruction_eps_p6
                                        }
                                    } else instructionInfo.points
                                )
                            }
                        )
                    }
                } else it
            }
    }
}
