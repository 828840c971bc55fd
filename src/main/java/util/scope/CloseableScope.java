/*
 * A coroutine scope built around a given context that cancels the Job in that context when closed,
 * so it fits try-with-resources.
 */
package util.scope;

import kotlinx.coroutines.JobKt;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class CloseableScope implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CloseableScope(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void close() {
        // Cancels with no cause, so the job and its children end with a plain cancellation.
        JobKt.cancel(getCoroutineContext(), null);
    }
}
