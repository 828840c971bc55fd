/*
 * Binds the activity_purchase layout, rooted in a LinearLayout, to typed fields for a button, a
 * back icon and two text views. inflate builds the tree and passes it to bind. bind finds each
 * child by id and throws a NullPointerException naming the first one absent, so a returned binding
 * has every field set.
 */
package dev.pribevia.sshVpnClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.pribevia.sshVpnClient.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView iconBack;

  /**
   * The same LinearLayout that getRoot returns, because bind casts the root into it rather than
   * looking it up.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtPrice;

  private ActivityPurchaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull ImageView iconBack, @NonNull LinearLayout main, @NonNull TextView textView,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.iconBack = iconBack;
    this.main = main;
    this.textView = textView;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; a true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    // Lookups run in this order, so with both textView and txtPrice missing, the message names
    // textView.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      // Unchecked cast: a non-LinearLayout root throws a ClassCastException rather than the
      // missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      return new ActivityPurchaseBinding((LinearLayout) rootView, btnContinue, iconBack, main,
          textView, txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
