/*
 * A throwable with no data that ErrorHandler.proceedException maps to AppFailure.ServerError.
 */
package com.valvonix.core.unclassifiedcommonmodels

class GetAllDocumentsOnConfirmException : Throwable()
