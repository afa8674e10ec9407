/*
 * Base binding for the card back layout, holding final references to the camera check and play
 * buttons, description card and text, fast title, four level labels, segment container and title
 * icon.
 */
package com.jaltevik.headsup.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBackBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton cameraCheck;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout descriptionCard;

  @NonNull
  public final TextView fastTitle;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  @NonNull
  public final TextView level4;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RelativeLayout segment;

  @NonNull
  public final ImageView titleIcon;

  /**
   * The Impl passes 0 local fields; arguments arrive in declaration order while the Impl picks
   * them from differing array slots.
   */
  protected CardLayoutBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cameraCheck, TextView description, RelativeLayout descriptionCard,
      TextView fastTitle, TextView level1, TextView level2, TextView level3, TextView level4,
      ImageButton playButton, RelativeLayout segment, ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCheck = cameraCheck;
    this.description = description;
    this.descriptionCard = descriptionCard;
    this.fastTitle = fastTitle;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.playButton = playButton;
    this.segment = segment;
    this.titleIcon = titleIcon;
  }
}
