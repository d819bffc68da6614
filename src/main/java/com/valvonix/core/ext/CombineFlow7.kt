/*
 * Wraps kotlinx combine so an array of flows feeds one fixed-arity transform, and each collect
 * call starts a fresh combine whose results go straight to the given collector.
 */
package com.valvonix.core.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines eleven flows and emits the result of transform applied to their latest values.
class CombineFlow7(
  private val flows: Array<out Flow<*>>,
  private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
) : Flow<Any?> {
  public override suspend fun collect(collector: FlowCollector<Any?>) {
    // At least eleven flows are needed or args[10] throws, and nothing is emitted until every flow
    // has produced a value.
    combine<Any?, Any?>(*flows) { args ->
      transform(
          args[0],
          args[1],
          args[2],
          args[3],
          args[4],
          args[5],
          args[6],
          args[7],
          args[8],
          args[9],
          args[10]
      )
    }.collect(collector)
  }
}
