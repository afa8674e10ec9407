package com.jaltevik.headsup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout-sw600dp/pager_item1 variant that DataBinderMapperImpl names. The app
 * ships only the default layout folder, so the variant holds the same views and binds them as
 * PagerItem1BindingImpl does.
 */
public class PagerItem1BindingSw600dpImpl extends PagerItem1BindingImpl {

    public PagerItem1BindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
