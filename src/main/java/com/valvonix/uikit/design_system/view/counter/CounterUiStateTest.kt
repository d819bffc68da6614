package com.valvonix.uikit.design_system.view.counter

/**
 * The dot without a number, then one and three.
 */
val testCounterEmpty = CounterUiState()

val testCounterOne = CounterUiState(counter = 1)

val testCounterThree = CounterUiState(counter = 3)
