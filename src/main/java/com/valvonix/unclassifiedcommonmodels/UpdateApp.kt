/*
 * Declares UpdateApp as a singleton object with no members or state.
 */
package com.valvonix.unclassifiedcommonmodels

object UpdateApp
