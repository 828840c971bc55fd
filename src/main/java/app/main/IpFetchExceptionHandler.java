package app.main;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler for the IP lookup; any failure becomes an error message instead of a
 * crash.
 */
public final class IpFetchExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final MainViewModel viewModel;

    public IpFetchExceptionHandler(MainViewModel mainViewModel) {
        super(CoroutineExceptionHandler.Key);
        this.viewModel = mainViewModel;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable th) {
        // The exception is logged, then the fixed text is posted to the state observed for errors.
        Log.i("LOG67", th + ": ");
        this.viewModel.purchaseState.getValue().postValue("failed to retrieve ip.");
    }
}
