/*
 * Base binding for the included answer card, whose root RelativeLayout is exposed as flipCard;
 * ActivityGameBindingImpl holds one as answerCardLayout.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flipCard;

  protected AnswerCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flipCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flipCard = flipCard;
  }
}
