/*
 * Base fragment for this module that calls injectDependencies in its initializer, before any
 * subclass initializer runs.
 */
package com.valvonix.auth.presentation.base

import com.valvonix.auth.di.injectDependencies
import com.valvonix.feature.common.presentation.base.BaseFragment

public abstract class BaseModuleFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId) {

  init {
    injectDependencies()
  }
}
