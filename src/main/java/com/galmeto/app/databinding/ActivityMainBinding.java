/*
 * Inflates or wraps the main screen's layout, whose root is a DrawerLayout, and exposes
 * forty-eight public final view fields so activity code reaches each widget directly. Both inflate
 * overloads end in bind, which checks forty-seven ids one after another and throws a
 * NullPointerException naming the first one absent. Two fields are not plain lookups. drawerLayout
 * is the root itself, cast rather than searched for. shimmerSkeleton is a nested binding built
 * from an included subtree. The references are final, but the views are shared with the live
 * hierarchy, so anything changed through them shows on screen.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.galmeto.app.R;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the view bind received; drawerLayout refers to the very same instance, so either may be
   * used.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * BlurTarget and BlurView come from the blurview library and are stored only as found; this
   * class does not configure either one or link the blur view to its target.
   */
  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialCardView bottomNavCard;

  @NonNull
  public final ImageButton btnMenu;

  /**
   * Seven MaterialButton fields share the btnNav prefix and are looked up back to back in bind;
   * each is a separate required id, so removing any one from the layout makes bind throw.
   */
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
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * The four status entries come as parallel sets: a LinearLayout container, an ImageView check
   * icon and a TextView label, sharing the suffix All, Live, Recent or Upcoming. All twelve are
   * required ids.
   */
  @NonNull
  public final LinearLayout chipAll;

  @NonNull
  public final LinearLayout chipLive;

  @NonNull
  public final LinearLayout chipRecent;

  @NonNull
  public final LinearLayout chipUpcoming;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy; the binding only finds
   * it, and anything it renders must be supplied through setContent by calling code.
   */
  @NonNull
  public final ComposeView composeBottomNav;

  /**
   * Filled by casting the root, not by an id lookup, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Both containers are looked up like any other view; their visibility is not touched here, so
   * the layout's declared values are their starting state.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final LinearLayout errorState;

  /**
   * flNotifications and notificationBadge are separate required ids; this class does not relate
   * them, so any nesting between them is defined only in the layout.
   */
  @NonNull
  public final FrameLayout flNotifications;

  @NonNull
  public final ImageView ivChipAllCheck;

  @NonNull
  public final ImageView ivChipLiveCheck;

  @NonNull
  public final ImageView ivChipRecentCheck;

  @NonNull
  public final ImageView ivChipUpcomingCheck;

  @NonNull
  public final ImageView ivHeaderLogo;

  @NonNull
  public final LinearLayout layoutHeaderTitleContainer;

  @NonNull
  public final LinearLayout layoutStatusFiltersContainer;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, and any view
   * class at this id satisfies the lookup.
   */
  @NonNull
  public final View notificationBadge;

  /**
   * Four separate RecyclerView fields; this class assigns no adapter or layout manager to any of
   * them.
   */
  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvCategoriesDynamic;

  @NonNull
  public final RecyclerView rvLiveEvents;

  @NonNull
  public final RecyclerView rvSportsDynamic;

  /**
   * Stored independently of layoutStatusFiltersContainer; bind does not check that one sits inside
   * the other.
   */
  @NonNull
  public final HorizontalScrollView scrollStatusFilters;

  @NonNull
  public final SearchView searchView;

  /**
   * Typed as the nested binding class rather than as a View, so the included subtree's widgets are
   * reached through that object.
   */
  @NonNull
  public final LayoutShimmerSkeletonBinding shimmerSkeleton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChipAll;

  @NonNull
  public final TextView tvChipLive;

  @NonNull
  public final TextView tvChipRecent;

  @NonNull
  public final TextView tvChipUpcoming;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvNotice;

  /**
   * Private and reached only through bind, so every field is non-null once an instance exists. The
   * argument order must match the call at the end of bind exactly. Many neighbouring parameters
   * share a type, so a swapped pair would still compile and silently bind the wrong view.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BlurTarget blurTarget,
      @NonNull BlurView blurView, @NonNull MaterialCardView bottomNavCard, @NonNull ImageButton btnMenu,
      @NonNull MaterialButton btnNavCopyright, @NonNull MaterialButton btnNavExit,
      @NonNull MaterialButton btnNavFacebook, @NonNull MaterialButton btnNavMail,
      @NonNull MaterialButton btnNavTelegram, @NonNull MaterialButton btnNavWebsite,
      @NonNull MaterialButton btnNavWhatsapp, @NonNull MaterialButton btnRetry,
      @NonNull ImageButton btnSearch, @NonNull LinearLayout chipAll, @NonNull LinearLayout chipLive,
      @NonNull LinearLayout chipRecent, @NonNull LinearLayout chipUpcoming,
      @NonNull ComposeView composeBottomNav, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout emptyState, @NonNull LinearLayout errorState,
      @NonNull FrameLayout flNotifications, @NonNull ImageView ivChipAllCheck,
      @NonNull ImageView ivChipLiveCheck, @NonNull ImageView ivChipRecentCheck,
      @NonNull ImageView ivChipUpcomingCheck, @NonNull ImageView ivHeaderLogo,
      @NonNull LinearLayout layoutHeaderTitleContainer,
      @NonNull LinearLayout layoutStatusFiltersContainer, @NonNull NavigationView navigationView,
      @NonNull View notificationBadge, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvCategoriesDynamic, @NonNull RecyclerView rvLiveEvents,
      @NonNull RecyclerView rvSportsDynamic, @NonNull HorizontalScrollView scrollStatusFilters,
      @NonNull SearchView searchView, @NonNull LayoutShimmerSkeletonBinding shimmerSkeleton,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView tvChipAll, @NonNull TextView tvChipLive, @NonNull TextView tvChipRecent,
      @NonNull TextView tvChipUpcoming, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvNotice) {
    // Plain field copies; no view is altered, listened to or detached while the binding is built.
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.bottomNavCard = bottomNavCard;
    this.btnMenu = btnMenu;
    this.btnNavCopyright = btnNavCopyright;
    this.btnNavExit = btnNavExit;
    this.btnNavFacebook = btnNavFacebook;
    this.btnNavMail = btnNavMail;
    this.btnNavTelegram = btnNavTelegram;
    this.btnNavWebsite = btnNavWebsite;
    this.btnNavWhatsapp = btnNavWhatsapp;
    this.btnRetry = btnRetry;
    this.btnSearch = btnSearch;
    this.chipAll = chipAll;
    this.chipLive = chipLive;
    this.chipRecent = chipRecent;
    this.chipUpcoming = chipUpcoming;
    this.composeBottomNav = composeBottomNav;
    this.drawerLayout = drawerLayout;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.flNotifications = flNotifications;
    this.ivChipAllCheck = ivChipAllCheck;
    this.ivChipLiveCheck = ivChipLiveCheck;
    this.ivChipRecentCheck = ivChipRecentCheck;
    this.ivChipUpcomingCheck = ivChipUpcomingCheck;
    this.ivHeaderLogo = ivHeaderLogo;
    this.layoutHeaderTitleContainer = layoutHeaderTitleContainer;
    this.layoutStatusFiltersContainer = layoutStatusFiltersContainer;
    this.navigationView = navigationView;
    this.notificationBadge = notificationBadge;
    this.rvCategories = rvCategories;
    this.rvCategoriesDynamic = rvCategoriesDynamic;
    this.rvLiveEvents = rvLiveEvents;
    this.rvSportsDynamic = rvSportsDynamic;
    this.scrollStatusFilters = scrollStatusFilters;
    this.searchView = searchView;
    this.shimmerSkeleton = shimmerSkeleton;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvChipAll = tvChipAll;
    this.tvChipLive = tvChipLive;
    this.tvChipRecent = tvChipRecent;
    this.tvChipUpcoming = tvChipUpcoming;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root, the same object held in drawerLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent and nothing is attached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies LayoutParams, and the
    // explicit addView below does the attaching. This way bind receives the inflated root instead
    // of the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent reaches parent.addView on null, so attaching requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is overwritten just before each lookup, so the value left at a break is exactly the id
    // that came back null. Example: if only tvNotice is absent, forty-six lookups succeed, id ends
    // as R.id.tvNotice and the message names it.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and returns null rather
      // than throwing when nothing matches, which is what lets each check below break out.
      id = R.id.blurTarget;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bottomNavCard;
      MaterialCardView bottomNavCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavCard == null) {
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

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The four chip containers are looked up back to back, while their check icons and labels
      // come much later. If a whole trio such as chipLive, ivChipLiveCheck and tvChipLive is
      // missing, the error names the container id chipLive.
      id = R.id.chipAll;
      LinearLayout chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipLive;
      LinearLayout chipLive = ViewBindings.findChildViewById(rootView, id);
      if (chipLive == null) {
        break missingId;
      }

      id = R.id.chipRecent;
      LinearLayout chipRecent = ViewBindings.findChildViewById(rootView, id);
      if (chipRecent == null) {
        break missingId;
      }

      id = R.id.chipUpcoming;
      LinearLayout chipUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (chipUpcoming == null) {
        break missingId;
      }

      id = R.id.composeBottomNav;
      ComposeView composeBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (composeBottomNav == null) {
        break missingId;
      }

      // The root itself is cast and used, so the field and getRoot() share one object. This cast
      // sits between lookups. A root of another type throws ClassCastException here even when a
      // later id such as emptyState is missing, while a missing earlier id such as
      // composeBottomNav is still reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.errorState;
      LinearLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.flNotifications;
      FrameLayout flNotifications = ViewBindings.findChildViewById(rootView, id);
      if (flNotifications == null) {
        break missingId;
      }

      id = R.id.ivChipAllCheck;
      ImageView ivChipAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivChipAllCheck == null) {
        break missingId;
      }

      id = R.id.ivChipLiveCheck;
      ImageView ivChipLiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivChipLiveCheck == null) {
        break missingId;
      }

      id = R.id.ivChipRecentCheck;
      ImageView ivChipRecentCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivChipRecentCheck == null) {
        break missingId;
      }

      id = R.id.ivChipUpcomingCheck;
      ImageView ivChipUpcomingCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivChipUpcomingCheck == null) {
        break missingId;
      }

      id = R.id.ivHeaderLogo;
      ImageView ivHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.layoutHeaderTitleContainer;
      LinearLayout layoutHeaderTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderTitleContainer == null) {
        break missingId;
      }

      id = R.id.layoutStatusFiltersContainer;
      LinearLayout layoutStatusFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusFiltersContainer == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Found with the plain View type, so no particular view class is required at this id.
      id = R.id.notificationBadge;
      View notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvCategoriesDynamic;
      RecyclerView rvCategoriesDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesDynamic == null) {
        break missingId;
      }

      id = R.id.rvLiveEvents;
      RecyclerView rvLiveEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveEvents == null) {
        break missingId;
      }

      id = R.id.rvSportsDynamic;
      RecyclerView rvSportsDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvSportsDynamic == null) {
        break missingId;
      }

      id = R.id.scrollStatusFilters;
      HorizontalScrollView scrollStatusFilters = ViewBindings.findChildViewById(rootView, id);
      if (scrollStatusFilters == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The included subtree's root is fetched as a plain View first; if it is absent, the break
      // reports shimmerSkeleton like any other id.
      id = R.id.shimmerSkeleton;
      View shimmerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSkeleton == null) {
        break missingId;
      }
      // The nested bind runs before swipeRefresh and every later lookup, so anything it throws
      // surfaces ahead of a missing id further down this list.
      LayoutShimmerSkeletonBinding binding_shimmerSkeleton = LayoutShimmerSkeletonBinding.bind(shimmerSkeleton);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChipAll;
      TextView tvChipAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChipAll == null) {
        break missingId;
      }

      id = R.id.tvChipLive;
      TextView tvChipLive = ViewBindings.findChildViewById(rootView, id);
      if (tvChipLive == null) {
        break missingId;
      }

      id = R.id.tvChipRecent;
      TextView tvChipRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvChipRecent == null) {
        break missingId;
      }

      id = R.id.tvChipUpcoming;
      TextView tvChipUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvChipUpcoming == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Passes the cast root twice, once as rootView and once as drawerLayout, and passes the
      // nested binding in place of the raw shimmer view.
      return new ActivityMainBinding((DrawerLayout) rootView, blurTarget, blurView, bottomNavCard,
          btnMenu, btnNavCopyright, btnNavExit, btnNavFacebook, btnNavMail, btnNavTelegram,
          btnNavWebsite, btnNavWhatsapp, btnRetry, btnSearch, chipAll, chipLive, chipRecent,
          chipUpcoming, composeBottomNav, drawerLayout, emptyState, errorState, flNotifications,
          ivChipAllCheck, ivChipLiveCheck, ivChipRecentCheck, ivChipUpcomingCheck, ivHeaderLogo,
          layoutHeaderTitleContainer, layoutStatusFiltersContainer, navigationView,
          notificationBadge, rvCategories, rvCategoriesDynamic, rvLiveEvents, rvSportsDynamic,
          scrollStatusFilters, searchView, binding_shimmerSkeleton, swipeRefresh, toolbar,
          tvChipAll, tvChipLive, tvChipRecent, tvChipUpcoming, tvEmptyMessage, tvErrorMessage,
          tvHeaderTitle, tvNotice);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message ends
    // in something like id/tvNotice instead of a bare integer; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
