/*
 * Routes a ConfigUtil.ConfigState: only Success passes its config on to handleConfig, while
 * Loading and Error are just logged under the CategoriesActivity tag.
 */
package com.jaltevik.headsup.ui.categories

import android.util.Log

import com.jaltevik.headsup.utils.remote.ConfigUtil

internal fun CategoriesActivity.handleCategoriesConfigState(state: ConfigUtil.ConfigState) {
    when (state) {
        is ConfigUtil.ConfigState.Loading -> {
            Log.d("CategoriesActivity", "Config loading...")
        }
        is ConfigUtil.ConfigState.Success -> {
            handleConfig(state.config)
        }
        is ConfigUtil.ConfigState.Error -> {
            // The error's message and throwable both go to the log, and nothing is retried here.
            Log.e("CategoriesActivity", "Config error: ${state.message}", state.throwable)
        }
    }
}
