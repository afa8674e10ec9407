/*
 * Base binding for the card front layout, holding its card image view as cardImage for
 * CardLayoutFrontBindingImpl to fill.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutFrontBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardImage;

  protected CardLayoutFrontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
  }
}
