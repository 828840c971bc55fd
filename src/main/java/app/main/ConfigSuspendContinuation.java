/*
 * Each field keeps one of pingAll's locals while it waits. On resume, invokeSuspend saves the
 * result and calls pingAll again with this same object, so pingAll can continue from the saved
 * step instead of starting over.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import dev.pribevia.sshVpnClient.util.ConfigModel;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Holds the state of {@link ConfigListAdapter#pingAll} while it is suspended.
 */
public final class ConfigSuspendContinuation extends ContinuationImpl {
    public ConfigListAdapter adapter;
    public Function1 block;
    public Iterator iterator;
    public ConfigModel config;
    public Object result;
    public int state;
    public final ConfigListAdapter outer;

    public ConfigSuspendContinuation(ConfigListAdapter outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the object as a resumed continuation, while the lower bits
        // still hold the saved step.
        state |= Integer.MIN_VALUE;
        return outer.pingAll(null, this);
    }
}
