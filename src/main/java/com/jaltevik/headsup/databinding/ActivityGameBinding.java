/*
 * Base binding for the game screen, holding final references to the included answer card's binding
 * and to the card background, flip view, home button, result word, timer and word views. The
 * constructor only stores what ActivityGameBindingImpl resolves and passes the base state up.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltevik.headsup.utils.views.EasyFlipView;

public abstract class ActivityGameBinding extends ViewDataBinding {
  @NonNull
  public final AnswerCardLayoutBinding answerCardLayout;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final EasyFlipView cardFlipView;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final TextView resultWord;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView word;

  /**
   * _localFieldCount is the number of observed local fields; the Impl passes 1, for the included
   * answer card.
   */
  protected ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnswerCardLayoutBinding answerCardLayout, ImageView cardBg, EasyFlipView cardFlipView,
      ImageButton homeBtn, TextView resultWord, TextView timer, TextView word) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCardLayout = answerCardLayout;
    this.cardBg = cardBg;
    this.cardFlipView = cardFlipView;
    this.homeBtn = homeBtn;
    this.resultWord = resultWord;
    this.timer = timer;
    this.word = word;
  }
}
