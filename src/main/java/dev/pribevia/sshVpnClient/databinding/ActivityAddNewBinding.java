/*
 * Binds the views of the activity_add_new layout to typed, non-null fields so callers can reach
 * each widget of the form without doing their own lookups. Both inflate overloads build the view
 * tree from that layout and hand its root to bind. bind looks up each required child by id in a
 * fixed order and passes them all to the private constructor. The first child it cannot find stops
 * the lookup and raises a NullPointerException naming its resource, so a returned binding always
 * has every field set.
 */
package dev.pribevia.sshVpnClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import dev.pribevia.sshVpnClient.R;

public final class ActivityAddNewBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; the public main field holds the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPort;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final EditText edtUDPGW;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconTrash;

  @NonNull
  public final ImageView iconTrashKey;

  @NonNull
  public final ImageView imgAddFile;

  @NonNull
  public final LinearLayout linUDPGW;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MaterialSwitch toggleUDPGW;

  @NonNull
  public final TextView txtKeyName;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * except the root casts.
   */
  private ActivityAddNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtAddress, @NonNull EditText edtPassword, @NonNull EditText edtPort,
      @NonNull EditText edtRemark, @NonNull EditText edtUDPGW, @NonNull EditText edtUsername,
      @NonNull ImageView iconBack, @NonNull ImageView iconTrash, @NonNull ImageView iconTrashKey,
      @NonNull ImageView imgAddFile, @NonNull LinearLayout linUDPGW, @NonNull RelativeLayout main,
      @NonNull MaterialSwitch toggleUDPGW, @NonNull TextView txtKeyName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtAddress = edtAddress;
    this.edtPassword = edtPassword;
    this.edtPort = edtPort;
    this.edtRemark = edtRemark;
    this.edtUDPGW = edtUDPGW;
    this.edtUsername = edtUsername;
    this.iconBack = iconBack;
    this.iconTrash = iconTrash;
    this.iconTrashKey = iconTrashKey;
    this.imgAddFile = imgAddFile;
    this.linUDPGW = linUDPGW;
    this.main = main;
    this.toggleUDPGW = toggleUDPGW;
    this.txtKeyName = txtKeyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given false, the inflater uses parent only to build layout parameters for the root and does
    // not attach it; attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.activity_add_new, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    // Views are checked in the order below, so when several are absent the exception names the
    // earliest; with both edtPort and edtRemark missing, it reports edtPort.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPort;
      EditText edtPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPort == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.edtUDPGW;
      EditText edtUDPGW = ViewBindings.findChildViewById(rootView, id);
      if (edtUDPGW == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iconTrash;
      ImageView iconTrash = ViewBindings.findChildViewById(rootView, id);
      if (iconTrash == null) {
        break missingId;
      }

      id = R.id.iconTrashKey;
      ImageView iconTrashKey = ViewBindings.findChildViewById(rootView, id);
      if (iconTrashKey == null) {
        break missingId;
      }

      id = R.id.imgAddFile;
      ImageView imgAddFile = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFile == null) {
        break missingId;
      }

      id = R.id.linUDPGW;
      LinearLayout linUDPGW = ViewBindings.findChildViewById(rootView, id);
      if (linUDPGW == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws a ClassCastException here
      // instead of the missing-view exception.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.toggleUDPGW;
      MaterialSwitch toggleUDPGW = ViewBindings.findChildViewById(rootView, id);
      if (toggleUDPGW == null) {
        break missingId;
      }

      id = R.id.txtKeyName;
      TextView txtKeyName = ViewBindings.findChildViewById(rootView, id);
      if (txtKeyName == null) {
        break missingId;
      }

      // Every view argument has passed its null check by this point, which backs the @NonNull on
      // the public fields.
      return new ActivityAddNewBinding((RelativeLayout) rootView, btnSave, edtAddress, edtPassword,
          edtPort, edtRemark, edtUDPGW, edtUsername, iconBack, iconTrash, iconTrashKey, imgAddFile,
          linUDPGW, main, toggleUDPGW, txtKeyName);
    }
    // Reached only by a break, so id still holds the last id tried; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
