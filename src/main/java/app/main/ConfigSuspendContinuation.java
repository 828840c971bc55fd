package app.main;

import coroutines.ContinuationBase;

import dev.pribevia.sshVpnClient.util.ConfigModel;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * Holds the state of {@link ConfigListAdapter#processConfigs} while it is suspended.
 */
public final class ConfigSuspendContinuation extends ContinuationBase {
    public ConfigListAdapter adapter;
    public Function1 block;
    public Iterator iterator;
    public ConfigModel config;
    public Object result;
    public int state;
    public final ConfigListAdapter outer;

    public ConfigSuspendContinuation(ConfigListAdapter outer, ContinuationBase continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return outer.processConfigs(null, this);
    }
}
