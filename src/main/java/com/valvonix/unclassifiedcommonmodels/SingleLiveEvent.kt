/*
 * Keeps this package's SingleLiveEvent name pointing at the core class.
 */
package com.valvonix.unclassifiedcommonmodels

typealias SingleLiveEvent<T> = com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent<T>
