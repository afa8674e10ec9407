/*
 * Base binding for the rate dialog, holding final references to the face image, later and rate
 * buttons, rating bar and rate text. The constructor only stores the views DialogRateBindingImpl
 * resolves and passes the base state up.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView faceImg;

  @NonNull
  public final Button laterBtn;

  @NonNull
  public final Button rateBtn;

  @NonNull
  public final RatingBar rateLayout;

  @NonNull
  public final TextView rateText;

  protected DialogRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faceImg, Button laterBtn, Button rateBtn, RatingBar rateLayout, TextView rateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceImg = faceImg;
    this.laterBtn = laterBtn;
    this.rateBtn = rateBtn;
    this.rateLayout = rateLayout;
    this.rateText = rateText;
  }
}
