/*
 * Declares an empty open base class that other event types can subclass.
 */
package com.valvonix.unclassifiedcommonmodels

open class ViewModelEvent
