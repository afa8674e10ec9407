package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.R;

public abstract class PagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  protected PagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView infoImage, TextView infoText, TextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoImage = infoImage;
    this.infoText = infoText;
    this.infoTitle = infoTitle;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PagerItemBinding>inflateInternal(inflater, R.layout.pager_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PagerItemBinding>inflateInternal(inflater, R.layout.pager_item, null, false, bindingComponent);
  }

  public static PagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PagerItemBinding)bind(bindingComponent, view, R.layout.pager_item);
  }
}
