package dev.pribevia.sshVpnClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.pribevia.sshVpnClient.R;

/**
 * Typed references to the rv_config_item views, with a RelativeLayout as root.
 */
public final class RvConfigItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtPing;

  @NonNull
  public final TextView txtRemark;

  /**
   * Private: instances come only from bind(), after every view has been found.
   */
  private RvConfigItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
      @NonNull ImageView imgOption, @NonNull TextView txtAddress, @NonNull TextView txtPing,
      @NonNull TextView txtRemark) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgOption = imgOption;
    this.txtAddress = txtAddress;
    this.txtPing = txtPing;
    this.txtRemark = txtRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and then added by hand. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvConfigItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out on the first missing view, with id still holding that view's id. The
    // lookup order decides which id is reported.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgOption;
      ImageView imgOption = ViewBindings.findChildViewById(rootView, id);
      if (imgOption == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtPing;
      TextView txtPing = ViewBindings.findChildViewById(rootView, id);
      if (txtPing == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      TextView txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new RvConfigItemBinding((RelativeLayout) rootView, imgCheck, imgOption, txtAddress,
          txtPing, txtRemark);
    }
    // The full resource name, for example "<package>:id/txtPing" when only txtPing is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
