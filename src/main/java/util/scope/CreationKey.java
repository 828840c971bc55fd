/*
 * Supplies one shared key object for lookups in CreationExtras.
 */
package util.scope;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationKey implements CreationExtras.Key {

    public static final CreationKey instance = new CreationKey();
}
