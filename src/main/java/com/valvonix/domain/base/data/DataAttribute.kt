/*
 * Empty marker type used as the attribute type of mixed-kind response items.
 */
package com.valvonix.domain.base.data

interface DataAttribute
