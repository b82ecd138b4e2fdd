/*
 * Binds the activity_splash layout, whose root is a RelativeLayout, to four final fields. inflate
 * produces the root and bind finds each child by id, throwing with the resource name of the first
 * one missing, so a returned binding always has every field set.
 */
package com.galmeto.app.databinding;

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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galmeto.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final LinearProgressIndicator splashProgress;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vLogoGlow;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplashLogo,
      @NonNull LinearProgressIndicator splashProgress, @NonNull TextView tvAppVersion,
      @NonNull View vLogoGlow) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.splashProgress = splashProgress;
    this.tvAppVersion = tvAppVersion;
    this.vLogoGlow = vLogoGlow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, leaving id set to that view's id.
    missingId: {
      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      LinearProgressIndicator splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.vLogoGlow;
      View vLogoGlow = ViewBindings.findChildViewById(rootView, id);
      if (vLogoGlow == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplashLogo, splashProgress,
          tvAppVersion, vLogoGlow);
    }
    // If vLogoGlow alone is absent, the three earlier lookups pass and id still holds
    // R.id.vLogoGlow when its name is read here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
