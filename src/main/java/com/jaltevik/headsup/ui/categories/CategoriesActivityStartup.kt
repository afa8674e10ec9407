/*
 * Startup runs openPushUrl and then handleAllTypeOfNotifications in one suspending call.
 */
package com.jaltevik.headsup.ui.categories

internal suspend fun CategoriesActivity.runCategoriesStartup() {
    openPushUrl()
    handleAllTypeOfNotifications()
}
