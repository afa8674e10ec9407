package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.R;

public abstract class DialogSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final Button laterBtn;

  @NonNull
  public final Button removeBtn;

  protected DialogSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button laterBtn, Button removeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laterBtn = laterBtn;
    this.removeBtn = removeBtn;
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogSubscribeBinding>inflateInternal(inflater, R.layout.dialog_subscribe, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogSubscribeBinding>inflateInternal(inflater, R.layout.dialog_subscribe, null, false, bindingComponent);
  }

  public static DialogSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSubscribeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogSubscribeBinding)bind(bindingComponent, view, R.layout.dialog_subscribe);
  }
}
