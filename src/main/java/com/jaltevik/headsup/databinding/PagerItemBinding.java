/*
 * Exposes one image, one text and one title view of a pager page as public fields, set once by a
 * subclass.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  /**
   * Parameters are alphabetical (image, text, title), while the table finds the title first, so a
   * subclass must reorder them.
   */
  protected PagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView infoImage, TextView infoText, TextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoImage = infoImage;
    this.infoText = infoText;
    this.infoTitle = infoTitle;
  }
}
