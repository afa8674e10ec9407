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

public abstract class PagerItem1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView infoImage1;

  @NonNull
  public final ImageView infoImage2;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoTitle1;

  protected PagerItem1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView infoImage1, ImageView infoImage2, TextView infoText1, TextView infoText2,
      TextView infoTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoImage1 = infoImage1;
    this.infoImage2 = infoImage2;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoTitle1 = infoTitle1;
  }

  @NonNull
  public static PagerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PagerItem1Binding>inflateInternal(inflater, R.layout.pager_item1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PagerItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PagerItem1Binding>inflateInternal(inflater, R.layout.pager_item1, null, false, bindingComponent);
  }

  public static PagerItem1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerItem1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PagerItem1Binding)bind(bindingComponent, view, R.layout.pager_item1);
  }
}
