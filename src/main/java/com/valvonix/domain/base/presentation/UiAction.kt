/*
 * Empty marker interface that gives implementing types a shared supertype.
 */
package com.valvonix.domain.base.presentation

interface UiAction
