/*
 * Declares typed handles for the views of the activity_category layout, plus static entry points
 * that either inflate that layout or attach to a view tree that is already inflated. A subclass
 * constructor fills each public final field exactly once by passing the views it found into the
 * protected constructor, in declaration order. cardLayoutBack and cardLayoutFront are not views
 * but child bindings of the two included card layouts. Fields marked @Nullable can hold null
 * depending on which subclass built the object, so callers must check them before use. Each
 * overload without a component argument forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltevik.headsup.R;
import com.jaltevik.headsup.utils.views.Blur;
import com.jaltevik.headsup.utils.views.EasyFlipView;

/**
 * Abstract, so each subclass decides which slots of its view tree feed these fields; callers get
 * this type back from inflate and bind and never need to know which subclass they hold.
 */
public abstract class ActivityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView adView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayoutCompat btns;

  @NonNull
  public final CardLayoutBackBinding cardLayoutBack;

  @NonNull
  public final CardLayoutFrontBinding cardLayoutFront;

  /**
   * Null when ActivityCategoryBindingImpl builds the binding, because that subclass passes null
   * for it; ActivityCategoryBindingLargeImpl fills it from slot 29.
   */
  @Nullable
  public final ImageButton closePersmission;

  @NonNull
  public final AppCompatImageView closeResult;

  @NonNull
  public final ImageButton closeSettings;

  @NonNull
  public final ImageButton closetutorial;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView correctResultList;

  @NonNull
  public final EasyFlipView easyFlipView2;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final Blur gridBlur;

  @NonNull
  public final View gridBlurblack;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView header2;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final RecyclerView incorrectResultList;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final ViewPager pager;

  /**
   * This field and the four permission fields after it are null under ActivityCategoryBindingImpl
   * and filled from slots 24 to 28 under ActivityCategoryBindingLargeImpl.
   */
  @Nullable
  public final ImageView permissionIcon;

  @Nullable
  public final ImageView permissionPopup;

  @Nullable
  public final RelativeLayout permissionPopupview;

  @Nullable
  public final TextView permissionTitle;

  @Nullable
  public final RelativeLayout permissionView;

  @NonNull
  public final AppCompatImageView playAgain;

  /**
   * Null under ActivityCategoryBindingImpl; ActivityCategoryBindingLargeImpl supplies slot 30.
   */
  @Nullable
  public final ImageButton recordVideo;

  @NonNull
  public final ImageView resultPopup;

  @NonNull
  public final RelativeLayout resultView;

  @NonNull
  public final RecyclerView rvCateogry;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final ImageView settingsPopup;

  @NonNull
  public final RelativeLayout settingsPopupview;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final RelativeLayout settingsView;

  @NonNull
  public final RelativeLayout startCard;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView subtitle2;

  @NonNull
  public final ImageButton turorial;

  @NonNull
  public final TextView turorialTitle;

  @NonNull
  public final ImageView tutorialPopup;

  @NonNull
  public final RelativeLayout tutorialPopupview;

  @NonNull
  public final RelativeLayout tutorialView;

  /**
   * Subclasses must pass the views in exactly this parameter order, because the assignments below
   * are positional; swapping two arguments of the same type compiles but binds the wrong view.
   * _localFieldCount is the number of observed local fields the base class allocates listeners
   * for.
   */
  protected ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView adView, ImageView bg, LinearLayoutCompat btns,
      CardLayoutBackBinding cardLayoutBack, CardLayoutFrontBinding cardLayoutFront,
      ImageButton closePersmission, AppCompatImageView closeResult, ImageButton closeSettings,
      ImageButton closetutorial, FrameLayout container, RecyclerView correctResultList,
      EasyFlipView easyFlipView2, ImageView expandedImage, Blur gridBlur, View gridBlurblack,
      RelativeLayout header, TextView header2, AppCompatTextView headerTitle,
      RecyclerView incorrectResultList, RelativeLayout mainLayout, ImageButton next,
      TextView nextTitle, ViewPager pager, ImageView permissionIcon, ImageView permissionPopup,
      RelativeLayout permissionPopupview, TextView permissionTitle, RelativeLayout permissionView,
      AppCompatImageView playAgain, ImageButton recordVideo, ImageView resultPopup,
      RelativeLayout resultView, RecyclerView rvCateogry, ImageButton settings,
      ImageView settingsIcon, RecyclerView settingsList, ImageView settingsPopup,
      RelativeLayout settingsPopupview, TextView settingsTitle, RelativeLayout settingsView,
      RelativeLayout startCard, AppCompatTextView subtitle, AppCompatTextView subtitle2,
      ImageButton turorial, TextView turorialTitle, ImageView tutorialPopup,
      RelativeLayout tutorialPopupview, RelativeLayout tutorialView) {
    // Must run first; the base class keeps the root view and the binding component before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bg = bg;
    this.btns = btns;
    this.cardLayoutBack = cardLayoutBack;
    this.cardLayoutFront = cardLayoutFront;
    this.closePersmission = closePersmission;
    this.closeResult = closeResult;
    this.closeSettings = closeSettings;
    this.closetutorial = closetutorial;
    this.container = container;
    this.correctResultList = correctResultList;
    this.easyFlipView2 = easyFlipView2;
    this.expandedImage = expandedImage;
    this.gridBlur = gridBlur;
    this.gridBlurblack = gridBlurblack;
    this.header = header;
    this.header2 = header2;
    this.headerTitle = headerTitle;
    this.incorrectResultList = incorrectResultList;
    this.mainLayout = mainLayout;
    this.next = next;
    this.nextTitle = nextTitle;
    this.pager = pager;
    this.permissionIcon = permissionIcon;
    this.permissionPopup = permissionPopup;
    this.permissionPopupview = permissionPopupview;
    this.permissionTitle = permissionTitle;
    this.permissionView = permissionView;
    this.playAgain = playAgain;
    this.recordVideo = recordVideo;
    this.resultPopup = resultPopup;
    this.resultView = resultView;
    this.rvCateogry = rvCateogry;
    this.settings = settings;
    this.settingsIcon = settingsIcon;
    this.settingsList = settingsList;
    this.settingsPopup = settingsPopup;
    this.settingsPopupview = settingsPopupview;
    this.settingsTitle = settingsTitle;
    this.settingsView = settingsView;
    this.startCard = startCard;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.turorial = turorial;
    this.turorialTitle = turorialTitle;
    this.tutorialPopup = tutorialPopup;
    this.tutorialPopupview = tutorialPopupview;
    this.tutorialView = tutorialView;
  }

  /**
   * root supplies layout parameters for the inflated root; with attachToRoot true the new tree is
   * also added to root.
   */
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_category and returns the binding object created
    // for that layout, typed as this class.
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree is not attached and the root's XML layout parameters
    // are not applied until a parent adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, null, false, bindingComponent);
  }

  /**
   * For a view tree that is already inflated; the view should be the root of an activity_category
   * layout.
   */
  public static ActivityCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityCategoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the lookup by R.layout.activity_category returns a binding of this family.
    return (ActivityCategoryBinding)bind(bindingComponent, view, R.layout.activity_category);
  }
}
