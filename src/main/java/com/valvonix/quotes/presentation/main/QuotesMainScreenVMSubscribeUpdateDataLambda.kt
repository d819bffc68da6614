package com.valvonix.quotes.presentation.main

// Hands each received value to the interactor so it can check and refresh its data.
internal class QuotesMainScreenVMSubscribeUpdateDataLambda(
    private val vm: QuotesMainScreenVM
) : suspend (String) -> Unit {
    /**
     * Any exception from the interactor reaches the caller, since nothing is caught here.
     */
    override suspend fun invoke(symbol: String) {
        vm.symbolsByGroupInteractor.checkAndUpdateData(symbol)
    }
}
