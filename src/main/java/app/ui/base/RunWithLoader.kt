package app.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.runWithLoader(
    viewModel: BaseViewModel,
    block: suspend CoroutineScope.() -> Unit
) {
    // update(false) runs in finally, so a block that throws also turns the loader off.
    viewModel.ticker.update(true)
    try {
        block()
    } finally {
        viewModel.ticker.update(false)
    }
}

/** Launches the given suspending block in this view model's scope. */
fun BaseViewModel.runInScope(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch { runWithLoader(this@runInScope, block) }
}
