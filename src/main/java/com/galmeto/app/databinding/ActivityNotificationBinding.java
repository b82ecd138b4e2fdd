/*
 * Turns the activity_notification layout into one object whose final fields hold the views the
 * activity needs. The short inflate delegates to the long one, which inflates the layout, may
 * attach it to a parent, and hands the root to bind. bind looks up each required child by id and
 * either builds the instance or throws naming the first id it could not find. The root must be a
 * DrawerLayout, and it is returned both by getRoot and by the drawerLayout field.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.galmeto.app.R;

/**
 * Every public field is checked non-null in bind before the constructor runs, which is what backs
 * the NonNull annotations.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Same object as the drawerLayout field, since bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnMarkAllRead;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final MaterialButton btnNavCopyright;

  @NonNull
  public final MaterialButton btnNavExit;

  @NonNull
  public final MaterialButton btnNavFacebook;

  @NonNull
  public final MaterialButton btnNavMail;

  @NonNull
  public final MaterialButton btnNavTelegram;

  @NonNull
  public final MaterialButton btnNavWebsite;

  @NonNull
  public final MaterialButton btnNavWhatsapp;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance only comes from bind, after all lookups succeeded; arguments are
   * stored as given.
   */
  private ActivityNotificationBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton btnMarkAllRead, @NonNull ImageButton btnMenu,
      @NonNull MaterialButton btnNavCopyright, @NonNull MaterialButton btnNavExit,
      @NonNull MaterialButton btnNavFacebook, @NonNull MaterialButton btnNavMail,
      @NonNull MaterialButton btnNavTelegram, @NonNull MaterialButton btnNavWebsite,
      @NonNull MaterialButton btnNavWhatsapp, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout emptyState, @NonNull NavigationView navigationView,
      @NonNull RecyclerView rvNotifications, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnMarkAllRead = btnMarkAllRead;
    this.btnMenu = btnMenu;
    this.btnNavCopyright = btnNavCopyright;
    this.btnNavExit = btnNavExit;
    this.btnNavFacebook = btnNavFacebook;
    this.btnNavMail = btnNavMail;
    this.btnNavTelegram = btnNavTelegram;
    this.btnNavWebsite = btnNavWebsite;
    this.btnNavWhatsapp = btnNavWhatsapp;
    this.drawerLayout = drawerLayout;
    this.emptyState = emptyState;
    this.navigationView = navigationView;
    this.rvNotifications = rvNotifications;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, and
    // nothing is attached; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left
    // false so inflate returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this labelled block, so later
    // views are not searched; with btnMarkAllRead present but btnMenu absent, id is left at
    // R.id.btnMenu.
    missingId: {
      id = R.id.btnMarkAllRead;
      ImageButton btnMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAllRead == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNavCopyright;
      MaterialButton btnNavCopyright = ViewBindings.findChildViewById(rootView, id);
      if (btnNavCopyright == null) {
        break missingId;
      }

      id = R.id.btnNavExit;
      MaterialButton btnNavExit = ViewBindings.findChildViewById(rootView, id);
      if (btnNavExit == null) {
        break missingId;
      }

      id = R.id.btnNavFacebook;
      MaterialButton btnNavFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnNavFacebook == null) {
        break missingId;
      }

      id = R.id.btnNavMail;
      MaterialButton btnNavMail = ViewBindings.findChildViewById(rootView, id);
      if (btnNavMail == null) {
        break missingId;
      }

      id = R.id.btnNavTelegram;
      MaterialButton btnNavTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnNavTelegram == null) {
        break missingId;
      }

      id = R.id.btnNavWebsite;
      MaterialButton btnNavWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnNavWebsite == null) {
        break missingId;
      }

      id = R.id.btnNavWhatsapp;
      MaterialButton btnNavWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnNavWhatsapp == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast instead of searched; a root of another type
      // ends bind with a ClassCastException, not the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityNotificationBinding((DrawerLayout) rootView, btnMarkAllRead, btnMenu,
          btnNavCopyright, btnNavExit, btnNavFacebook, btnNavMail, btnNavTelegram, btnNavWebsite,
          btnNavWhatsapp, drawerLayout, emptyState, navigationView, rvNotifications, toolbar);
    }
    // getResourceName gives a name of the form package:id/entry, for example
    // "com.galmeto.app:id/btnMenu". The message then reads "Missing required view with ID:
    // com.galmeto.app:id/btnMenu".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
