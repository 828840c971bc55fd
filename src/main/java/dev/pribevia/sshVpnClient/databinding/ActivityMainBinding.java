/*
 * Binds the views of the activity_main layout, whose root is a DrawerLayout, to typed fields. The
 * inflate overloads build the tree from that layout and pass its root to bind. bind looks up each
 * required child by id and stops at the first one that is absent, throwing a NullPointerException
 * that names it; otherwise it hands all views to the private constructor. Here main is a
 * ConstraintLayout child found by id, while drawerLayout is the root itself.
 */
package dev.pribevia.sshVpnClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import dev.pribevia.sshVpnClient.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView btnConn;

  /**
   * The same object that getRoot returns, because bind casts the root into this field rather than
   * searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final ImageView iconMenu;

  @NonNull
  public final ImageView iconSettings;

  @NonNull
  public final LinearLayout linRemoveAds;

  /**
   * Found by its id beneath the drawer, so it is a child of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Filled from the resource id nav_view, whose name differs from the field name.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtPortForwarding;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView btnConn,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView iconAdd, @NonNull ImageView iconMenu,
      @NonNull ImageView iconSettings, @NonNull LinearLayout linRemoveAds,
      @NonNull ConstraintLayout main, @NonNull NavigationView navView, @NonNull RecyclerView rvMain,
      @NonNull TextView txtIp, @NonNull TextView txtPortForwarding) {
    this.rootView = rootView;
    this.btnConn = btnConn;
    this.drawerLayout = drawerLayout;
    this.iconAdd = iconAdd;
    this.iconMenu = iconMenu;
    this.iconSettings = iconSettings;
    this.linRemoveAds = linRemoveAds;
    this.main = main;
    this.navView = navView;
    this.rvMain = rvMain;
    this.txtIp = txtIp;
    this.txtPortForwarding = txtPortForwarding;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given false, the inflater uses parent only for the root's layout parameters; a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the exception.
    int id;
    // Lookups run in the order below, so the exception names the earliest missing view; with both
    // iconMenu and rvMain absent, it reports iconMenu.
    missingId: {
      id = R.id.btnConn;
      TextView btnConn = ViewBindings.findChildViewById(rootView, id);
      if (btnConn == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a DrawerLayout throws a ClassCastException. This comes
      // after the btnConn lookup, so a missing btnConn is reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iconAdd;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.iconMenu;
      ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.iconSettings;
      ImageView iconSettings = ViewBindings.findChildViewById(rootView, id);
      if (iconSettings == null) {
        break missingId;
      }

      id = R.id.linRemoveAds;
      LinearLayout linRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (linRemoveAds == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txtPortForwarding;
      TextView txtPortForwarding = ViewBindings.findChildViewById(rootView, id);
      if (txtPortForwarding == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, btnConn, drawerLayout, iconAdd,
          iconMenu, iconSettings, linRemoveAds, main, navView, rvMain, txtIp, txtPortForwarding);
    }
    // Reached only by a break; id holds the last id assigned, which getResourceName turns into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
