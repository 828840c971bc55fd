package util.scope;

import coroutinesupport.CoroutineJobs;

import kotlin.coroutines.CoroutineContext;

import kotlinsupport.KotlinIntrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Closing the scope cancels the whole coroutine context, so every job started in it ends when
 * close runs.
 */
public final class CloseableScope implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CloseableScope(CoroutineContext coroutineContext) {
        KotlinIntrinsics.checkParameterNotNull(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void close() {
        // A null cause means cancellation carries no specific exception.
        CoroutineJobs.cancel(getCoroutineContext(), null);
    }
}
