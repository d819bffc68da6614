/*
 * Each composable here hands one identical, fixed sample string to the numbered helper that
 * matches its own suffix, so that helper's layout is exercised with text far longer than a cell
 * can hold. The one exception is selectTypeScene, which feeds helper 15. The runAction functions
 * are plain, non-composable wrappers. Each calls the no-argument helper named with its number
 * followed by _0_0. None of these functions keep state or return a value.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.runtime.Composable

// Helpers that render a cell content with the long text sample or run a no-argument action.
@Composable
fun showLongText5() {
    // The literal is repeated verbatim in every composable below, so changing the sample means
    // editing each copy. It is Russian text saying it is longer than the screen width and should
    // not fit the element's height either.
    innerLambda_0_0_5("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText6() {
    innerLambda_0_0_6("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText7() {
    innerLambda_0_0_7("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText13() {
    innerLambda_0_0_13("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText21() {
    innerLambda_0_0_21("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText24() {
    innerLambda_0_0_24("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText29() {
    innerLambda_0_0_29("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText42() {
    innerLambda_0_0_42("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText43() {
    innerLambda_0_0_43("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText53() {
    innerLambda_0_0_53("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText55() {
    innerLambda_0_0_55("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun selectTypeScene() {
    // Unlike its neighbours, this function's name carries no number. It passes the sample to
    // helper 15, and no showLongText15 exists alongside it.
    innerLambda_0_0_15("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText64() {
    innerLambda_0_0_64("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText67() {
    innerLambda_0_0_67("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText68() {
    innerLambda_0_0_68("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

@Composable
fun showLongText18() {
    innerLambda_0_0_18("Длинный текст, очень длинный, очень-очень длинный текст, длиннее чем ширина экрана и даже не должен помещаться и по высоте элемента!")
}

fun runAction3() {
    innerLambda_0_0_3_0_0()
}

fun runAction6() {
    innerLambda_0_0_6_0_0()
}

fun runAction9() {
    innerLambda_0_0_9_0_0()
}

fun runAction26() {
    innerLambda_0_0_26_0_0()
}

fun runAction27() {
    innerLambda_0_0_27_0_0()
}

fun runAction32() {
    innerLambda_0_0_32_0_0()
}

fun runAction43() {
    innerLambda_0_0_43_0_0()
}

fun runAction49() {
    innerLambda_0_0_49_0_0()
}

fun runAction56() {
    innerLambda_0_0_56_0_0()
}

fun runAction58() {
    innerLambda_0_0_58_0_0()
}

fun runAction61() {
    innerLambda_0_0_61_0_0()
}

fun runAction62() {
    innerLambda_0_0_62_0_0()
}

fun runAction64() {
    // runAction64 and showLongText64 share a number but reach different helpers. This one calls
    // the _0_0 variant with no arguments, while the other passes the sample string.
    innerLambda_0_0_64_0_0()
}
