package app.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.x_2;

import core.LazyValue;

import dev.pribevia.sshVpnClient.util.GoogleApi;
import dev.pribevia.sshVpnClient.util.V2BoxApi;

import org.jetbrains.annotations.NotNull;

import runtime.NullChecks;

import scopes.ViewModelScope;

public final class MainViewModel extends AndroidViewModel {

    public final LazyValue configState = new LazyValue(new DefaultValueSupplier(0));
    public final LazyValue serverState = new LazyValue(new DefaultValueSupplier(1));
    public final LazyValue purchaseState = new LazyValue(new DefaultValueSupplier(2));

    public final IpFetchExceptionHandler configRepository;
    public final V2BoxApi v2BoxApi;
    public final GoogleApi googleApi;

    public final ViewModelScope scope;

    public MainViewModel(@NotNull Application application) {
        super(application);
        NullChecks.checkParameter(application, "application");
        this.configRepository = new IpFetchExceptionHandler(this);
        this.v2BoxApi = V2BoxApi.Companion.getV2BoxInstance(application);
        this.googleApi = GoogleApi.Companion.getInstance();
        ViewModelScope vscope = new ViewModelScope(2, this);
        this.scope = vscope;
    }

    public final x_2 getConfigState() {
        return (x_2) configState.getValue();
    }
}
