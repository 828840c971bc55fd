/*
 * Returns one of four values taken from the owner, selected by kind. Kinds 0, 1 and 2 cast the
 * owner to MainActivity, so those kinds need a MainActivity owner; any other kind passes the owner
 * unchanged to androidx.lifecycle.G_2.e.
 */
package app.main;

import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.ViewModelStoreOwner;

import b2.f;

import dev.pribevia.sshVpnClient.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityProvider extends f implements Function0 {
    public final int kind;
    public final ViewModelStoreOwner owner;

    public MainActivityProvider(ViewModelStoreOwner viewModelStoreOwner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = viewModelStoreOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The result is cast to ViewModelProvider$Factory, so a value of another type
                // throws ClassCastException.
                return (ViewModelProvider$Factory) ((MainActivity) this.owner).G.a();
            case 1:
                return ((MainActivity) this.owner).e();
            case 2:
                return ((MainActivity) this.owner).d();
            default:
                return androidx.lifecycle.G_2.e(this.owner);
        }
    }
}
