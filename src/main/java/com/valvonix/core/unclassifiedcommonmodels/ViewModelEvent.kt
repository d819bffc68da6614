/*
 * An open base class with no members, for subclasses to extend as view model events.
 */
package com.valvonix.core.unclassifiedcommonmodels

open class ViewModelEvent
