package app.main;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler for the IP lookup; any failure becomes an error message instead of a
 * crash.
 */
public final class IpFetchExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandler {
    public final MainViewModel viewModel;

    public IpFetchExceptionHandler(MainViewModel mainViewModel) {
        super(g2.r_2.p);
        this.viewModel = mainViewModel;
    }

    @Override
    public final void a0(Throwable th) {
        // The exception is logged, then the fixed text is posted to the state observed for errors.
        Log.i("LOG67", th + ": ");
        ((androidx.lifecycle.x_2) this.viewModel.purchaseState.a()).e("failed to retrieve ip.");
    }
}
