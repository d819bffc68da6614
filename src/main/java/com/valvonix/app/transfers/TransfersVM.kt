/*
 * Empty BaseViewModel subclass; TransfersView observes its inherited state.
 */
package com.valvonix.app.transfers

import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class TransfersVM : BaseViewModel()
