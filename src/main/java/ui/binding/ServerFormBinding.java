/*
 * Holds direct references to the views of a server settings form whose root is a RelativeLayout,
 * so screen code can read the host, ports, proxy and credentials inputs and the auto-start switch,
 * and can update the status text and images without looking views up. The constructor's argument
 * order differs from the field order. It groups the arguments by type: one Button, then six
 * EditTexts, four ImageViews, the LinearLayout, the switch and the TextView. Arguments of the same
 * type can be swapped without a compile error, so callers must follow the parameter list exactly.
 */
package ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ServerFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final LinearLayout container;

  @NonNull public final Button connectButton;

  @NonNull public final EditText hostInput;

  @NonNull public final ImageView iconImage;

  @NonNull public final ImageView flagImage;

  @NonNull public final TextView statusText;

  @NonNull public final ImageView statusImage;

  @NonNull public final EditText portInput;

  @NonNull public final EditText proxyInput;

  @NonNull public final MaterialSwitch autoStartSwitch;

  @NonNull public final EditText usernameInput;

  @NonNull public final EditText passwordInput;

  @NonNull public final ImageView logoImage;

  @NonNull public final EditText sshPortInput;

  /**
   * Every argument is stored without checks, so the NonNull annotations are the only guard against
   * missing views.
   */
  public ServerFormBinding(
      @NonNull RelativeLayout rootView,
      @NonNull Button connectButton,
      @NonNull EditText hostInput,
      @NonNull EditText portInput,
      @NonNull EditText proxyInput,
      @NonNull EditText usernameInput,
      @NonNull EditText passwordInput,
      @NonNull EditText sshPortInput,
      @NonNull ImageView iconImage,
      @NonNull ImageView flagImage,
      @NonNull ImageView statusImage,
      @NonNull ImageView logoImage,
      @NonNull LinearLayout container,
      @NonNull MaterialSwitch autoStartSwitch,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.container = container;
    this.connectButton = connectButton;
    this.hostInput = hostInput;
    this.iconImage = iconImage;
    this.flagImage = flagImage;
    this.statusText = statusText;
    this.statusImage = statusImage;
    this.portInput = portInput;
    this.proxyInput = proxyInput;
    this.autoStartSwitch = autoStartSwitch;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.sshPortInput = sshPortInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
