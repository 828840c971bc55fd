/*
 * State holder for the main screen. It keeps three lazily created LiveData holders, one each for
 * config state, server GeoIp data and IP-fetch error text. It also keeps API clients and an
 * exception handler, all built from the application in the constructor, and a broadcast receiver
 * that onCleared unregisters.
 */
package app.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.broadcast.EventReceiver;

import dev.pribevia.sshVpnClient.util.GeoIp;

import dev.pribevia.sshVpnClient.util.GoogleApi;
import dev.pribevia.sshVpnClient.util.V2BoxApi;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends AndroidViewModel {

    /**
     * Each holder is lazy, so no LiveData exists until its first access, for example through
     * getConfigState. A different integer is given to DefaultValueSupplier for each holder.
     */
    public final Lazy<MutableLiveData<Boolean>> configState = LazyKt.lazy(new DefaultValueSupplier(0));
    public final Lazy<MutableLiveData<GeoIp>> serverState = LazyKt.lazy(new DefaultValueSupplier(1));
    public final Lazy<MutableLiveData<String>> ipErrorState = LazyKt.lazy(new DefaultValueSupplier(2));

    public final IpFetchExceptionHandler exceptionHandler;
    public final V2BoxApi v2BoxApi;
    public final GoogleApi googleApi;

    /**
     * Created with the value 2 and this model, at the same time as the model itself.
     */
    public final EventReceiver broadcastReceiver = new EventReceiver(2, this);

    public MainViewModel(@NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.exceptionHandler = new IpFetchExceptionHandler(this);
        this.v2BoxApi = V2BoxApi.Companion.getV2BoxInstance(application);
        this.googleApi = GoogleApi.Companion.getInstance();
    }

    public final MutableLiveData<Boolean> getConfigState() {
        return configState.getValue();
    }

    /** MainActivity registers broadcastReceiver on the application; it goes with this model. */
    @Override
    protected void onCleared() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The model must therefore be cleared only after the receiver has been
        // registered.
        getApplication().unregisterReceiver(broadcastReceiver);
    }
}
