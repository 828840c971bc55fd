/*
 * Catches uncaught errors from the coroutine that fetches the IP, logs them and posts an error
 * message to the view model's ipErrorState.
 */
package app.main;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class IpFetchExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final MainViewModel viewModel;

    public IpFetchExceptionHandler(MainViewModel viewModel) {
        super(CoroutineExceptionHandler.Key);
        this.viewModel = viewModel;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        Log.i("LOG67", exception + ": ");
        // postValue is used because the handler may run off the main thread.
        this.viewModel.ipErrorState.getValue().postValue("failed to retrieve ip.");
    }
}
