/*
 * Shared view-model supertype that BaseFragment binds into its layouts.
 */
package com.jaltevik.headsup.ui.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
