/*
 * Exposes a title, two images and two texts of a pager page as public fields, filled by a subclass
 * from the inflated tree.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

  /**
   * The order is alphabetical by field name, not by position on the page: infoImage1, infoImage2,
   * infoText1, infoText2, infoTitle1. A subclass passing views in page order would cross them.
   */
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
}
