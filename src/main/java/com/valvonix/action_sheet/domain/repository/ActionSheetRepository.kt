/*
 * Singleton local store that holds the current action sheet for the whole app.
 */
package com.valvonix.action_sheet.domain.repository

import com.valvonix.action_sheet.domain.entity.ActionSheet
import com.valvonix.domain.base.domain.repository.DataLocalRepository

object ActionSheetRepository : DataLocalRepository<ActionSheet>()
