package com.jaltevik.headsup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.R;

public abstract class AnswerCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flipCard;

  protected AnswerCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flipCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flipCard = flipCard;
  }

  @NonNull
  public static AnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AnswerCardLayoutBinding>inflateInternal(inflater, R.layout.answer_card_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AnswerCardLayoutBinding>inflateInternal(inflater, R.layout.answer_card_layout, null, false, bindingComponent);
  }

  public static AnswerCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnswerCardLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AnswerCardLayoutBinding)bind(bindingComponent, view, R.layout.answer_card_layout);
  }
}
