package com.jaltevik.headsup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout-large/card_layout_back variant that DataBinderMapperImpl names. The app
 * ships only the default layout folder, so the variant holds the same views and binds them as
 * CardLayoutBackBindingImpl does.
 */
public class CardLayoutBackBindingLargeImpl extends CardLayoutBackBindingImpl {

    public CardLayoutBackBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
