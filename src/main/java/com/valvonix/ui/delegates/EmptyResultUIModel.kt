/*
 * Stateless marker; an instance in the adapter list selects the empty-result row.
 */
package com.valvonix.ui.delegates

class EmptyResultUIModel
