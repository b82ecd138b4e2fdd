/*
 * Gives typed access to the views of the item_event layout. The inflate methods create the layout
 * and hand its root to bind, which finds each required child by id, casts it to its declared type
 * and stores it in a final field. bind is the only path that builds an instance, so a binding
 * exists only when every lookup succeeded; otherwise it throws a NullPointerException naming the
 * first missing id. The root view also serves as cardEvent, so both fields refer to one
 * FrameLayout. References are taken once, at bind time, and the final fields are never reassigned.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeto.app.R;

/**
 * Holds one reference per child view so callers can skip repeated findViewById calls. Because the
 * fields are final and set only in the private constructor, a view removed from or added to the
 * hierarchy after binding is not reflected here; a fresh bind is needed to pick up a rebuilt
 * layout.
 */
public final class ItemEventBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bar1 to bar3 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  @NonNull
  public final FrameLayout bottomStatusCapsule;

  /**
   * cardEvent is the same object as rootView: bind does not look it up by id but casts the root
   * itself.
   */
  @NonNull
  public final FrameLayout cardEvent;

  /**
   * CardView from androidx, not the Material card class used by the notification binding.
   */
  @NonNull
  public final CardView cardSingleLogo;

  @NonNull
  public final LinearLayout centerStatusLayout;

  @NonNull
  public final LinearLayout countdownSection;

  @NonNull
  public final LinearLayout headerTitleContainer;

  @NonNull
  public final ImageView ivEventLogo;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSingleLogo;

  @NonNull
  public final ImageView ivTeamA;

  @NonNull
  public final ImageView ivTeamB;

  @NonNull
  public final LinearLayout layoutSingleEvent;

  @NonNull
  public final LinearLayout liveIndicator;

  /**
   * livePulseDot is a plain View, like the bar views, so only View methods apply without a cast.
   */
  @NonNull
  public final View livePulseDot;

  @NonNull
  public final LinearLayout nowPlayingIndicator;

  /**
   * singleBar1 to singleBar3 are also plain View, mirroring bar1 to bar3.
   */
  @NonNull
  public final View singleBar1;

  @NonNull
  public final View singleBar2;

  @NonNull
  public final View singleBar3;

  @NonNull
  public final LinearLayout singleCountdownSection;

  @NonNull
  public final LinearLayout singleInfoLayout;

  @NonNull
  public final LinearLayout singleLiveIndicator;

  @NonNull
  public final View singleLivePulseDot;

  @NonNull
  public final LinearLayout singleNowPlayingIndicator;

  @NonNull
  public final LinearLayout singleTimeSection;

  @NonNull
  public final LinearLayout teamALayout;

  @NonNull
  public final LinearLayout teamBLayout;

  @NonNull
  public final LinearLayout timeSection;

  @NonNull
  public final TextView tvBottomStatusText;

  @NonNull
  public final TextView tvCenterVS;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEnded;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvSingleCategory;

  @NonNull
  public final TextView tvSingleCountdown;

  @NonNull
  public final TextView tvSingleDay;

  @NonNull
  public final TextView tvSingleEnded;

  @NonNull
  public final TextView tvSingleLiveDuration;

  @NonNull
  public final TextView tvSingleStartsIn;

  @NonNull
  public final TextView tvSingleTime;

  @NonNull
  public final TextView tvSingleTitle;

  @NonNull
  public final TextView tvStartsIn;

  @NonNull
  public final TextView tvTeamA;

  @NonNull
  public final TextView tvTeamB;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the arguments without checking them; bind, the only caller, reaches this constructor
   * only after every lookup returned non-null, which is what backs the NonNull annotations on the
   * fields.
   */
  private ItemEventBinding(@NonNull FrameLayout rootView, @NonNull View bar1, @NonNull View bar2,
      @NonNull View bar3, @NonNull FrameLayout bottomStatusCapsule, @NonNull FrameLayout cardEvent,
      @NonNull CardView cardSingleLogo, @NonNull LinearLayout centerStatusLayout,
      @NonNull LinearLayout countdownSection, @NonNull LinearLayout headerTitleContainer,
      @NonNull ImageView ivEventLogo, @NonNull ImageView ivFavorite, @NonNull ImageView ivSingleLogo,
      @NonNull ImageView ivTeamA, @NonNull ImageView ivTeamB,
      @NonNull LinearLayout layoutSingleEvent, @NonNull LinearLayout liveIndicator,
      @NonNull View livePulseDot, @NonNull LinearLayout nowPlayingIndicator,
      @NonNull View singleBar1, @NonNull View singleBar2, @NonNull View singleBar3,
      @NonNull LinearLayout singleCountdownSection, @NonNull LinearLayout singleInfoLayout,
      @NonNull LinearLayout singleLiveIndicator, @NonNull View singleLivePulseDot,
      @NonNull LinearLayout singleNowPlayingIndicator, @NonNull LinearLayout singleTimeSection,
      @NonNull LinearLayout teamALayout, @NonNull LinearLayout teamBLayout,
      @NonNull LinearLayout timeSection, @NonNull TextView tvBottomStatusText,
      @NonNull TextView tvCenterVS, @NonNull TextView tvCountdown, @NonNull TextView tvDay,
      @NonNull TextView tvEnded, @NonNull TextView tvEventName,
      @NonNull TextView tvSingleCategory, @NonNull TextView tvSingleCountdown,
      @NonNull TextView tvSingleDay, @NonNull TextView tvSingleEnded,
      @NonNull TextView tvSingleLiveDuration, @NonNull TextView tvSingleStartsIn,
      @NonNull TextView tvSingleTime, @NonNull TextView tvSingleTitle,
      @NonNull TextView tvStartsIn, @NonNull TextView tvTeamA, @NonNull TextView tvTeamB,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bottomStatusCapsule = bottomStatusCapsule;
    this.cardEvent = cardEvent;
    this.cardSingleLogo = cardSingleLogo;
    this.centerStatusLayout = centerStatusLayout;
    this.countdownSection = countdownSection;
    this.headerTitleContainer = headerTitleContainer;
    this.ivEventLogo = ivEventLogo;
    this.ivFavorite = ivFavorite;
    this.ivSingleLogo = ivSingleLogo;
    this.ivTeamA = ivTeamA;
    this.ivTeamB = ivTeamB;
    this.layoutSingleEvent = layoutSingleEvent;
    this.liveIndicator = liveIndicator;
    this.livePulseDot = livePulseDot;
    this.nowPlayingIndicator = nowPlayingIndicator;
    this.singleBar1 = singleBar1;
    this.singleBar2 = singleBar2;
    this.singleBar3 = singleBar3;
    this.singleCountdownSection = singleCountdownSection;
    this.singleInfoLayout = singleInfoLayout;
    this.singleLiveIndicator = singleLiveIndicator;
    this.singleLivePulseDot = singleLivePulseDot;
    this.singleNowPlayingIndicator = singleNowPlayingIndicator;
    this.singleTimeSection = singleTimeSection;
    this.teamALayout = teamALayout;
    this.teamBLayout = teamBLayout;
    this.timeSection = timeSection;
    this.tvBottomStatusText = tvBottomStatusText;
    this.tvCenterVS = tvCenterVS;
    this.tvCountdown = tvCountdown;
    this.tvDay = tvDay;
    this.tvEnded = tvEnded;
    this.tvEventName = tvEventName;
    this.tvSingleCategory = tvSingleCategory;
    this.tvSingleCountdown = tvSingleCountdown;
    this.tvSingleDay = tvSingleDay;
    this.tvSingleEnded = tvSingleEnded;
    this.tvSingleLiveDuration = tvSingleLiveDuration;
    this.tvSingleStartsIn = tvSingleStartsIn;
    this.tvSingleTime = tvSingleTime;
    this.tvSingleTitle = tvSingleTitle;
    this.tvStartsIn = tvStartsIn;
    this.tvTeamA = tvTeamA;
    this.tvTeamB = tvTeamB;
    this.tvTime = tvTime;
  }

  /**
   * Returns the stored root as a FrameLayout, the same instance held in cardEvent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. With no parent the inflater has no container to build
   * layout params from, so the root's layout_width and layout_height attributes are not applied
   * until the view is added somewhere.
   */
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the view is added with
   * parent.addView; a null parent then throws a NullPointerException before bind runs.
   */
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left false so
    // inflate returns the layout's own root. If attachToRoot were true, inflate would return the
    // parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    // Attaching happens after inflation, so the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing child id throws even after the
    // root has been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout that has every required id beneath it. A root of another
   * type fails the cast with a ClassCastException, and a found child whose type does not match its
   * variable fails the same way, since findChildViewById returns a generic type that is cast on
   * assignment.
   */
  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // Each lookup sets id just before it runs, so when the block is left by a break, id holds
    // exactly the failing id. For example, if bar1 is present but bar2 is absent, id equals
    // R.id.bar2 at the break, and the error names bar2 even if later views are also missing.
    missingId: {
      id = R.id.bar1;
      // findChildViewById searches the children of rootView, not the root itself, which is why
      // cardEvent is taken from the root directly.
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bottomStatusCapsule;
      // The found view is cast to FrameLayout through the generic return type; a view of another
      // class under this id would throw a ClassCastException here.
      FrameLayout bottomStatusCapsule = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatusCapsule == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly. A non-FrameLayout root therefore
      // throws a ClassCastException at this point, after the first four lookups have already
      // succeeded.
      FrameLayout cardEvent = (FrameLayout) rootView;

      // From here on the lookups follow the same pattern: set id, look up, and break on null.
      id = R.id.cardSingleLogo;
      CardView cardSingleLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardSingleLogo == null) {
        break missingId;
      }

      id = R.id.centerStatusLayout;
      LinearLayout centerStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerStatusLayout == null) {
        break missingId;
      }

      id = R.id.countdownSection;
      LinearLayout countdownSection = ViewBindings.findChildViewById(rootView, id);
      if (countdownSection == null) {
        break missingId;
      }

      id = R.id.headerTitleContainer;
      LinearLayout headerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleContainer == null) {
        break missingId;
      }

      id = R.id.ivEventLogo;
      ImageView ivEventLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEventLogo == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivSingleLogo;
      ImageView ivSingleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleLogo == null) {
        break missingId;
      }

      id = R.id.ivTeamA;
      ImageView ivTeamA = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamA == null) {
        break missingId;
      }

      id = R.id.ivTeamB;
      ImageView ivTeamB = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamB == null) {
        break missingId;
      }

      id = R.id.layoutSingleEvent;
      LinearLayout layoutSingleEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleEvent == null) {
        break missingId;
      }

      id = R.id.liveIndicator;
      LinearLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.livePulseDot;
      View livePulseDot = ViewBindings.findChildViewById(rootView, id);
      if (livePulseDot == null) {
        break missingId;
      }

      id = R.id.nowPlayingIndicator;
      LinearLayout nowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.singleBar1;
      View singleBar1 = ViewBindings.findChildViewById(rootView, id);
      if (singleBar1 == null) {
        break missingId;
      }

      id = R.id.singleBar2;
      View singleBar2 = ViewBindings.findChildViewById(rootView, id);
      if (singleBar2 == null) {
        break missingId;
      }

      id = R.id.singleBar3;
      View singleBar3 = ViewBindings.findChildViewById(rootView, id);
      if (singleBar3 == null) {
        break missingId;
      }

      id = R.id.singleCountdownSection;
      LinearLayout singleCountdownSection = ViewBindings.findChildViewById(rootView, id);
      if (singleCountdownSection == null) {
        break missingId;
      }

      id = R.id.singleInfoLayout;
      LinearLayout singleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleInfoLayout == null) {
        break missingId;
      }

      id = R.id.singleLiveIndicator;
      LinearLayout singleLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (singleLiveIndicator == null) {
        break missingId;
      }

      id = R.id.singleLivePulseDot;
      View singleLivePulseDot = ViewBindings.findChildViewById(rootView, id);
      if (singleLivePulseDot == null) {
        break missingId;
      }

      id = R.id.singleNowPlayingIndicator;
      LinearLayout singleNowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (singleNowPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.singleTimeSection;
      LinearLayout singleTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (singleTimeSection == null) {
        break missingId;
      }

      id = R.id.teamALayout;
      LinearLayout teamALayout = ViewBindings.findChildViewById(rootView, id);
      if (teamALayout == null) {
        break missingId;
      }

      id = R.id.teamBLayout;
      LinearLayout teamBLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamBLayout == null) {
        break missingId;
      }

      // timeSection is the last of the LinearLayout lookups; the remaining ones are all TextViews.
      id = R.id.timeSection;
      LinearLayout timeSection = ViewBindings.findChildViewById(rootView, id);
      if (timeSection == null) {
        break missingId;
      }

      id = R.id.tvBottomStatusText;
      TextView tvBottomStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomStatusText == null) {
        break missingId;
      }

      id = R.id.tvCenterVS;
      TextView tvCenterVS = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterVS == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvEnded;
      TextView tvEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvEnded == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvSingleCategory;
      TextView tvSingleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCategory == null) {
        break missingId;
      }

      id = R.id.tvSingleCountdown;
      TextView tvSingleCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCountdown == null) {
        break missingId;
      }

      id = R.id.tvSingleDay;
      TextView tvSingleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleDay == null) {
        break missingId;
      }

      id = R.id.tvSingleEnded;
      TextView tvSingleEnded = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleEnded == null) {
        break missingId;
      }

      id = R.id.tvSingleLiveDuration;
      TextView tvSingleLiveDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleLiveDuration == null) {
        break missingId;
      }

      id = R.id.tvSingleStartsIn;
      TextView tvSingleStartsIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStartsIn == null) {
        break missingId;
      }

      id = R.id.tvSingleTime;
      TextView tvSingleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTime == null) {
        break missingId;
      }

      id = R.id.tvSingleTitle;
      TextView tvSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTitle == null) {
        break missingId;
      }

      id = R.id.tvStartsIn;
      TextView tvStartsIn = ViewBindings.findChildViewById(rootView, id);
      if (tvStartsIn == null) {
        break missingId;
      }

      id = R.id.tvTeamA;
      TextView tvTeamA = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamA == null) {
        break missingId;
      }

      id = R.id.tvTeamB;
      TextView tvTeamB = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamB == null) {
        break missingId;
      }

      // Last lookup: reaching past this check means every required child was found, so the return
      // below always receives non-null views.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, so the first and sixth arguments refer to
      // the same FrameLayout.
      return new ItemEventBinding((FrameLayout) rootView, bar1, bar2, bar3, bottomStatusCapsule,
          cardEvent, cardSingleLogo, centerStatusLayout, countdownSection, headerTitleContainer,
          ivEventLogo, ivFavorite, ivSingleLogo, ivTeamA, ivTeamB, layoutSingleEvent, liveIndicator,
          livePulseDot, nowPlayingIndicator, singleBar1, singleBar2, singleBar3,
          singleCountdownSection, singleInfoLayout, singleLiveIndicator, singleLivePulseDot,
          singleNowPlayingIndicator, singleTimeSection, teamALayout, teamBLayout, timeSection,
          tvBottomStatusText, tvCenterVS, tvCountdown, tvDay, tvEnded, tvEventName,
          tvSingleCategory, tvSingleCountdown, tvSingleDay, tvSingleEnded, tvSingleLiveDuration,
          tvSingleStartsIn, tvSingleTime, tvSingleTitle, tvStartsIn, tvTeamA, tvTeamB, tvTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view readably; an id unknown to these
    // resources would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
