/*
 * Binds the nav_header layout, a LinearLayout root holding an ImageView and a LinearLayout child,
 * to typed fields. inflate builds the tree from that layout, and bind looks up both children by
 * id. bind throws a NullPointerException naming the first one missing, so a returned binding holds
 * both.
 */
package dev.pribevia.sshVpnClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.pribevia.sshVpnClient.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconNavHeader;

  @NonNull
  public final LinearLayout linPremiumNavHeader;

  private NavHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIconNavHeader,
      @NonNull LinearLayout linPremiumNavHeader) {
    this.rootView = rootView;
    this.appIconNavHeader = appIconNavHeader;
    this.linPremiumNavHeader = linPremiumNavHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.appIconNavHeader;
      ImageView appIconNavHeader = ViewBindings.findChildViewById(rootView, id);
      if (appIconNavHeader == null) {
        break missingId;
      }

      id = R.id.linPremiumNavHeader;
      LinearLayout linPremiumNavHeader = ViewBindings.findChildViewById(rootView, id);
      if (linPremiumNavHeader == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws a ClassCastException even after
      // both children were found.
      return new NavHeaderBinding((LinearLayout) rootView, appIconNavHeader, linPremiumNavHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
