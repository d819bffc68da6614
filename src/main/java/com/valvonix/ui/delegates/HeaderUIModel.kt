/*
 * Stateless marker class; its instances hold no data and differ only by type.
 */
package com.valvonix.ui.delegates

class HeaderUIModel
