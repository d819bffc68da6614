/*
 * Memberless DataAttribute implementation whose instances carry no attribute data.
 */
package com.valvonix.domain.base.data

class DefaultClass() : DataAttribute
