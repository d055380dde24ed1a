package app.ui.base

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runWithLoader(
    viewModel: BaseViewModel,
    block: suspend CoroutineScope.() -> Unit
) {
    // update(false) runs only if block returns normally; an exception skips it.
    viewModel.ticker.update(true)
    block()
    viewModel.ticker.update(false)
}
