/*
 * Binds the views of the activity_settings layout, rooted in a LinearLayout, to typed fields: two
 * switches, two port inputs, a back icon and several text views. The inflate overloads build the
 * tree from that layout and hand its root to bind. bind finds each required child by id in a fixed
 * order and passes them to the private constructor. The first child it cannot find ends the lookup
 * with a NullPointerException that names its resource, so no partly filled binding is ever
 * returned.
 */
package dev.pribevia.sshVpnClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import dev.pribevia.sshVpnClient.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectedNetworkRefresh;

  @NonNull
  public final TextView currentIFace;

  @NonNull
  public final EditText edtLocalPort;

  @NonNull
  public final EditText edtRemotePort;

  @NonNull
  public final ImageView iconBack;

  /**
   * The root itself, cast by bind, so this field and getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialSwitch togglePortForwarding;

  @NonNull
  public final MaterialSwitch toggleSocks;

  @NonNull
  public final TextView txtLocalPort;

  @NonNull
  public final TextView txtSocksIp;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectedNetworkRefresh, @NonNull TextView currentIFace,
      @NonNull EditText edtLocalPort, @NonNull EditText edtRemotePort, @NonNull ImageView iconBack,
      @NonNull LinearLayout main, @NonNull MaterialSwitch togglePortForwarding,
      @NonNull MaterialSwitch toggleSocks, @NonNull TextView txtLocalPort,
      @NonNull TextView txtSocksIp) {
    this.rootView = rootView;
    this.connectedNetworkRefresh = connectedNetworkRefresh;
    this.currentIFace = currentIFace;
    this.edtLocalPort = edtLocalPort;
    this.edtRemotePort = edtRemotePort;
    this.iconBack = iconBack;
    this.main = main;
    this.togglePortForwarding = togglePortForwarding;
    this.toggleSocks = toggleSocks;
    this.txtLocalPort = txtLocalPort;
    this.txtSocksIp = txtSocksIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given false, the inflater uses parent only to create layout parameters for the root; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    // Lookups run in the order below, so the earliest missing view is the one reported; with both
    // edtLocalPort and toggleSocks absent, the message names edtLocalPort.
    missingId: {
      id = R.id.connectedNetworkRefresh;
      TextView connectedNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (connectedNetworkRefresh == null) {
        break missingId;
      }

      id = R.id.currentIFace;
      TextView currentIFace = ViewBindings.findChildViewById(rootView, id);
      if (currentIFace == null) {
        break missingId;
      }

      id = R.id.edtLocalPort;
      EditText edtLocalPort = ViewBindings.findChildViewById(rootView, id);
      if (edtLocalPort == null) {
        break missingId;
      }

      id = R.id.edtRemotePort;
      EditText edtRemotePort = ViewBindings.findChildViewById(rootView, id);
      if (edtRemotePort == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws a ClassCastException here, after
      // the earlier views have already been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.togglePortForwarding;
      MaterialSwitch togglePortForwarding = ViewBindings.findChildViewById(rootView, id);
      if (togglePortForwarding == null) {
        break missingId;
      }

      id = R.id.toggleSocks;
      MaterialSwitch toggleSocks = ViewBindings.findChildViewById(rootView, id);
      if (toggleSocks == null) {
        break missingId;
      }

      id = R.id.txtLocalPort;
      TextView txtLocalPort = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalPort == null) {
        break missingId;
      }

      id = R.id.txtSocksIp;
      TextView txtSocksIp = ViewBindings.findChildViewById(rootView, id);
      if (txtSocksIp == null) {
        break missingId;
      }

      // All view arguments have passed their null checks by this point, which backs the @NonNull
      // on the public fields.
      return new ActivitySettingsBinding((LinearLayout) rootView, connectedNetworkRefresh,
          currentIFace, edtLocalPort,
          edtRemotePort, iconBack, main, togglePortForwarding, toggleSocks, txtLocalPort,
          txtSocksIp);
    }
    // Reached only by a break; id keeps the last id tried, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
