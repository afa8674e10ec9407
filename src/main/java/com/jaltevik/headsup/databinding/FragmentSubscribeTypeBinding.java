package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.R;

public abstract class FragmentSubscribeTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView alwaysPrice;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final RelativeLayout monthSubs;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final RelativeLayout onetimeSubs;

  @NonNull
  public final TextView onetimeText;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final Button subsBtn;

  @NonNull
  public final TextView termUseBtn;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final RelativeLayout yearSubs;

  @NonNull
  public final TextView yearText;

  protected FragmentSubscribeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alwaysPrice, ImageButton backBtn, TextView monthPrice, RelativeLayout monthSubs,
      TextView monthText, RelativeLayout onetimeSubs, TextView onetimeText,
      TextView privacyPolicyBtn, Button subsBtn, TextView termUseBtn, TextView yearPrice,
      RelativeLayout yearSubs, TextView yearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alwaysPrice = alwaysPrice;
    this.backBtn = backBtn;
    this.monthPrice = monthPrice;
    this.monthSubs = monthSubs;
    this.monthText = monthText;
    this.onetimeSubs = onetimeSubs;
    this.onetimeText = onetimeText;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.subsBtn = subsBtn;
    this.termUseBtn = termUseBtn;
    this.yearPrice = yearPrice;
    this.yearSubs = yearSubs;
    this.yearText = yearText;
  }

  @NonNull
  public static FragmentSubscribeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSubscribeTypeBinding>inflateInternal(inflater, R.layout.fragment_subscribe_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSubscribeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSubscribeTypeBinding>inflateInternal(inflater, R.layout.fragment_subscribe_type, null, false, bindingComponent);
  }

  public static FragmentSubscribeTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscribeTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentSubscribeTypeBinding)bind(bindingComponent, view, R.layout.fragment_subscribe_type);
  }
}
