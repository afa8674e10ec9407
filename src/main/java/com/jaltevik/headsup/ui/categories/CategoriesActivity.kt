/*
 * Runs the main screen. A category list opens a flip card with the category's words, description
 * and four level buttons, and there are overlay panels for the tutorial, settings and game
 * results, plus a fragment container for the report and subscription screens. onCreate wires every
 * view, restores the saved level, adds a banner fragment and shows results when started with
 * show=result. It also registers a removeAds broadcast receiver and a default network callback,
 * which onDestroy unregisters. openCard leaves the chosen words in Utilities.wordsArray, and
 * startGame sends them with the level's duration to GameActivity before finishing this activity.
 */
package com.jaltevik.headsup.ui.categories

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.ActivityCategoryBinding
import com.jaltevik.headsup.databinding.DialogForceUpdateBinding
import com.jaltevik.headsup.fcm.LocalRandomNotifications
import com.jaltevik.headsup.managers.ads.AdsManager
import com.jaltevik.headsup.network.DecryptedConfig
import com.jaltevik.headsup.ui.base.BaseActivity
import com.jaltevik.headsup.ui.game.GameActivity
import com.jaltevik.headsup.ui.rate.RateDialog
import com.jaltevik.headsup.ui.subscribe.SubscribeDialog
import com.jaltevik.headsup.utils.AlertUtils
import com.jaltevik.headsup.utils.PermissionHandler
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.headsup.utils.managers.PurchaseManager
import com.jaltevik.headsup.utils.managers.ReviewManager
import com.jaltevik.headsup.utils.managers.SubscribeManager
import com.jaltevik.headsup.utils.remote.ConfigUtil
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.headsup.utils.views.BannerFragment
import com.jaltevik.headsup.utils.views.BillingViewModel
import com.jaltevik.headsup.utils.views.EasyFlipView
import com.jaltevik.headsup.utils.views.ReportFragment
import com.jaltevik.headsup.utils.views.SubscribeTypeFragment
import com.jaltevik.headsup.utils.views.SubscriptionType

import kotlinx.coroutines.launch

/**
 * The main screen: category list, flip card, tutorial, result and settings panels.
 */
class CategoriesActivity : BaseActivity<ActivityCategoryBinding>(), ReportFragment.FragmentAListener {

    override val viewModel: BillingViewModel by viewModels()
    override val bindingVariable = 0
    override val layoutId = R.layout.activity_category

    /**
     * Built in onCreate and used only from click handlers (restore and subscribe), which cannot
     * run before it is set.
     */
    private lateinit var purchaseManager: PurchaseManager
    /**
     * Its stringArray and iconArray hold resource ids chosen by setSettingsArrays. onSettingsItem
     * compares stringArray to decide how rows map to actions.
     */
    private val settingsAdapter = SettingsAdapter()
    private val networkCallback = CategoriesNetworkCallback()

    // Round length in seconds of level1..level4, as their strings read.
    private val durations = intArrayOf(30, 60, 90, 120)

    /**
     * Refreshes the settings rows on the removeAds broadcast, so once isAppPurchased turns true
     * the list switches to the purchased arrays without reopening the screen.
     */
    private val removeAdsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            setSettingsArrays()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseManager = PurchaseManager(this)
        initList()
        initCard()
        initPanels()
        // On recreation the fragment manager restores the existing banner, so adding another here
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.adView, BannerFragment()).commit()
        }
        // Only the exact extra value "result" opens the result panel; any other or missing value
        // starts on the list.
        if (intent.getStringExtra("show") == "result") showResult()

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering the removeAds broadcast.
        ContextCompat.registerReceiver(
            this, removeAdsReceiver, IntentFilter("com.jaltevik.headsup.removeAds"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(networkCallback)
        LocalRandomNotifications(this).scheduleNotifications()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionHandler.hasNotificationPermission(this)) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
        ConfigUtil.configState.collectFlow { handleCategoriesConfigState(it) }
        // lifecycleScope cancels the startup coroutine if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch { runCategoriesStartup() }
    }

    private fun initList() {
        val adapter = CategoryAdapter(this)
        // The adapter reports the tapped position and view, and openCard needs that view to be the
        // category's poster ImageView.
        adapter.onItemClick = { position, view -> openCard(position, view) }
        binding.rvCateogry.adapter = adapter
    }

    private fun initCard() {
        val levels = with(binding.cardLayoutBack) { listOf(level1, level2, level3, level4) }
        // Each level's index, 0 to 3, is saved as the game mode and later indexes durations. For
        // example, tapping level3 saves 2, which gives a 90-second round.
        levels.forEachIndexed { i, level ->
            level.setOnClickListener {
                SharedPreferencesUtil.setSelectedGameMode(this, i)
                selectLevel(levels, i)
            }
        }
        // Restores the highlight for the saved mode when the screen opens.
        selectLevel(levels, SharedPreferencesUtil.getSelectedGameMode(this))
        binding.cardLayoutBack.playButton.setOnClickListener { startGame() }
    }

    /**
     * Highlights only the level at index and resets the others. An index outside 0 to 3 leaves all
     * four unselected.
     */
    private fun selectLevel(levels: List<TextView>, index: Int) {
        levels.forEachIndexed { i, level ->
            level.setBackgroundResource(if (i == index) R.drawable.selected else R.drawable.unselected)
        }
    }

    private fun openCard(position: Int, poster: View) {
        // position is used as an index into Utilities.sortedArray, so the list must show
        // categories in that order.
        val category = Utilities.sortedArray[position]
        Utilities.category = position
        // A fresh list each time drops the previous category's words. A category without a words
        // array leaves the list empty.
        Utilities.wordsArray = ArrayList()
        category.optJSONArray("words")?.let { words ->
            for (i in 0 until words.length()) Utilities.wordsArray.add(words.getString(i))
        }
        // The front face reuses the tapped poster's drawable; any view that is not an ImageView
        // throws here.
        binding.cardLayoutFront.cardImage.setImageDrawable((poster as ImageView).drawable)
        // The title drawable name is the poster path with "poster" replaced by "title", so
        // "animals_poster" becomes "animals_title". getIdentifier returns 0 when no such drawable
        // exists.
        val title = category.optString("local_poster_path").replace("poster", "title")
        binding.cardLayoutBack.titleIcon.setImageResource(resources.getIdentifier(title, "drawable", packageName))
        binding.cardLayoutBack.description.text = category.optString("description")
        binding.gridBlur.visibility = View.VISIBLE
        binding.gridBlurblack.visibility = View.VISIBLE
        binding.startCard.visibility = View.VISIBLE
        // Flips only from the front, so the back side with the levels and play button ends up
        // showing whatever state the last open left.
        if (binding.easyFlipView2.currentFlipState == EasyFlipView.FlipState.FRONT_SIDE) {
            binding.easyFlipView2.flipTheView()
        }
    }

    private fun closeCard() {
        binding.startCard.visibility = View.GONE
        binding.gridBlur.visibility = View.GONE
        binding.gridBlurblack.visibility = View.GONE
        // Flips back to the front, so the next openCard flip starts from the same side.
        if (binding.easyFlipView2.currentFlipState == EasyFlipView.FlipState.BACK_SIDE) {
            binding.easyFlipView2.flipTheView()
        }
    }

    fun startGame() {
        // The first play shows the tutorial instead. The flag is cleared first, so the next tap on
        // play starts a game.
        if (SharedPreferencesUtil.shouldShowTutorial(this)) {
            SharedPreferencesUtil.setShowTutorial(this, false)
            showTutorial(true)
            return
        }
        // The game starts only inside the ad callback, and the game counter grows by one for each
        // game started.
        AdsManager.showInterstitialAd(this) {
            SharedPreferencesUtil.setNumOfGames(this, SharedPreferencesUtil.getNumOfGames(this) + 1)
            // The duration comes from durations indexed by the saved mode, which initCard only
            // ever stores as 0 to 3.
            startActivity(
                Intent(this, GameActivity::class.java)
                    .putExtra("duration", durations[SharedPreferencesUtil.getSelectedGameMode(this)])
                    .putStringArrayListExtra("wordsArray", ArrayList(Utilities.wordsArray))
            )
            // Finishing removes this screen from the back stack while the game runs.
            finish()
        }
    }

    private fun initPanels() {
        binding.turorial.setOnClickListener { showTutorial(false) }
        binding.closetutorial.setOnClickListener { binding.tutorialView.visibility = View.GONE }
        binding.settings.setOnClickListener { binding.settingsView.visibility = View.VISIBLE }
        binding.closeSettings.setOnClickListener { binding.settingsView.visibility = View.GONE }
        binding.closeResult.setOnClickListener { binding.resultView.visibility = View.GONE }
        // Hides the results first, so they are gone even if startGame shows the tutorial instead.
        binding.playAgain.setOnClickListener {
            binding.resultView.visibility = View.GONE
            startGame()
        }

        // The arrays are set before the adapter is attached, so the first layout already shows the
        // right rows.
        setSettingsArrays()
        binding.settingsList.layoutManager = LinearLayoutManager(this)
        binding.settingsList.adapter = settingsAdapter
        // Taps go to onSettingsItem by position, and long presses are ignored.
        binding.settingsList.addOnItemTouchListener(
            RecyclerItemClickListener(this, binding.settingsList, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) = onSettingsItem(position)
                override fun onLongItemClick(view: View?, position: Int) {}
            })
        )
    }

    private fun showTutorial(fromPlayButton: Boolean) {
        binding.tutorialView.visibility = View.VISIBLE
        // A new adapter on each call restarts the pager at its first page.
        binding.pager.adapter = InfoPageAdapter(this)
        binding.nextTitle.text = getString(R.string.next)
        // The next button moves one page forward, and ViewPager clamps the index at the last page.
        binding.next.setOnClickListener { binding.pager.currentItem = binding.pager.currentItem + 1 }
        // Non-null because the adapter was assigned just above.
        val count = binding.pager.adapter!!.count
        // The listener gets one empty slot per page. fromPlayButton tells it whether the play
        // button or the tutorial button opened it.
        val listener = CategoriesTutorialPageListener(count, arrayOfNulls(count), this, fromPlayButton)
        // Removes listeners from earlier openings so only one reacts to page changes.
        binding.pager.clearOnPageChangeListeners()
        binding.pager.addOnPageChangeListener(listener)
        // ViewPager does not report the page it starts on, so the first page is announced by hand.
        listener.onPageSelected(0)
    }

    private fun showResult() {
        // Missing extras give empty lists, so the header reads 0 and both lists stay empty.
        val correct = intent.getStringArrayListExtra("correctArray") ?: arrayListOf()
        val incorrect = intent.getStringArrayListExtra("incorrectArray") ?: arrayListOf()
        binding.correctResultList.layoutManager = LinearLayoutManager(this)
        binding.correctResultList.adapter = ResultAdapter(correct)
        binding.incorrectResultList.layoutManager = LinearLayoutManager(this)
        binding.incorrectResultList.adapter = ResultAdapter(incorrect)
        // For example, 7 correct words give "7 " followed by the score_text string.
        binding.headerTitle.text = "${correct.size} ${getString(R.string.score_text)}"
        binding.resultView.visibility = View.VISIBLE

        // Shows at most one prompt: the rate dialog when the review check says so, otherwise the
        // subscribe dialog when that check agrees.
        ReviewManager.checkAndShowReviewDialog(this) { showRate ->
            if (showRate) {
                showRateDialog("result")
            } else {
                SubscribeManager.checkAndShowSubscribeDialog(this) { showSubscribe ->
                    if (showSubscribe) {
                        SubscribeDialog("result", { openSubscribe() }, {}).show(supportFragmentManager, "subscribe")
                    }
                }
            }
        }
    }

    private fun setSettingsArrays() {
        // Purchased users get the arrays without the remove-ads row.
        val purchased = SharedPreferencesUtil.isAppPurchased(this)
        settingsAdapter.stringArray = if (purchased) R.array.settingsArray_purchased else R.array.settingsArray
        settingsAdapter.iconArray = if (purchased) R.array.settingsIcon_purchased else R.array.settingsIcon
        settingsAdapter.notifyDataSetChanged()
    }

    // settingsArray: remove ads, restore, rate, report; settingsArray_purchased drops remove ads and ends with share.
    private fun onSettingsItem(position: Int) {
        // The purchased list lacks the first row, so its positions shift by one: row 0 (restore)
        // becomes action 1 and row 3 (share) becomes action 4. The full list maps rows 0 to 3 as
        // they are.
        val action = if (settingsAdapter.stringArray == R.array.settingsArray_purchased) position + 1 else position
        when (action) {
            0 -> openSubscribe()
            1 -> {
                purchaseManager.queryPurchases()
                AlertUtils.showAlert(this, -1)
            }
            2 -> showRateDialog("settings")
            3 -> openReport()
            4 -> share(storeLink())
        }
    }

    private fun showRateDialog(src: String) {
        // The first callback opens the report screen. The second records the review as done and
        // opens the store page.
        RateDialog(src, { openReport() }, {
            SharedPreferencesUtil.setReviewDone(this, true)
            openLink(storeLink())
        }).show(supportFragmentManager, "rate")
    }

    private fun openReport() {
        // replace puts the report in the shared container, dropping any subscription screen
        // already there.
        supportFragmentManager.beginTransaction().replace(R.id.container, ReportFragment()).commit()
    }

    private fun openSubscribe() {
        // The fragment closes itself through closeContainer and passes the chosen type's name to
        // subscribe.
        val fragment = SubscribeTypeFragment({ closeContainer() }, { subscribe(it) })
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    private fun subscribe(typeName: String) {
        // typeName must be a SubscriptionType constant name, or valueOf throws
        // IllegalArgumentException. ALWAYS maps to the one-time REMOVE_ADS product.
        val productId = when (SubscriptionType.valueOf(typeName)) {
            SubscriptionType.MONTHLY -> PurchaseManager.MONTHLY_SUBSCRIPTION
            SubscriptionType.YEARLY -> PurchaseManager.YEARLY_SUBSCRIPTION
            SubscriptionType.ALWAYS -> PurchaseManager.REMOVE_ADS
        }
        // The product is looked up by id among the details PurchaseManager has loaded. If it is
        // not there, an alert with a fixed message is shown instead of starting a purchase.
        val details = purchaseManager.productDetailList.find { it.productId == productId }
        if (details != null) {
            purchaseManager.buyProduct(this, details, typeName)
        } else {
            AlertUtils.showAlert(this, "غير متوفر")
        }
    }

    private fun closeContainer(): Boolean {
        // Returns false when the container is empty, letting onBackPressed try the next layer.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) ?: return false
        supportFragmentManager.beginTransaction().remove(fragment).commit()
        return true
    }

    override fun onCancel() {
        // Cancelling the report removes whatever fragment fills the container.
        closeContainer()
    }

    override fun onSend() {
        Utilities.sendPost(this)
    }

    fun handleConfig(config: DecryptedConfig) {
        val forceUpdate = config.forceUpdate
        // PackageInfoCompat gives the long version code on every API level.
        val appVersion = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
        // A missing or non-numeric versionCode counts as 0 and shows nothing. For example, "42"
        // against an installed 40 shows the dialog, while "40" returns here.
        if ((forceUpdate.versionCode.toLongOrNull() ?: 0) <= appVersion) return
        val dialogBinding = DialogForceUpdateBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        // A transparent window background drops the default dialog frame so only the layout's own
        // background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With dismissable false, neither back nor an outside tap closes the dialog, and the
        // download button only opens the store.
        dialog.setCancelable(forceUpdate.dismissable)
        dialogBinding.btnDownload.setOnClickListener { openLink(storeLink()) }
        dialog.show()
    }

    fun openPushUrl() {
        // Only type "url" opens the url extra; other types or a missing url do nothing.
        if (intent.getStringExtra("type") == "url") {
            intent.getStringExtra("url")?.let { openLink(it) }
        }
    }

    fun handleAllTypeOfNotifications() {
        // Every type, including those that do not read the url, needs a url extra to get past this
        // return. An unknown type does nothing.
        val url = intent.getStringExtra("url") ?: return
        when (intent.getStringExtra("type")) {
            "image" -> {
                binding.expandedImage.visibility = View.VISIBLE
                Utilities.loadImage(url, binding.expandedImage)
            }
            "video" -> openLink(url)
            "push_rate" -> openLink(storeLink())
            "rate_in" -> showRateDialog("push")
            "feedback" -> openReport()
            "share" -> share(url)
        }
    }

    /**
     * The Play Store page of this package, used for rating, force update, push rate and share.
     */
    private fun storeLink() = "https://play.google.com/store/apps/details?id=$packageName"

    private fun openLink(link: String) {
        // Failures such as no app able to open the link are printed and swallowed, so a bad link
        // never ends the activity.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser, titled with the share string, lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Each press closes only the topmost open layer, in this order: container fragment,
        // expanded image, settings, tutorial, results, then the card. Default back handling runs
        // only when none is open.
        when {
            closeContainer() -> {}
            binding.expandedImage.visibility == View.VISIBLE -> binding.expandedImage.visibility = View.GONE
            binding.settingsView.visibility == View.VISIBLE -> binding.settingsView.visibility = View.GONE
            binding.tutorialView.visibility == View.VISIBLE -> binding.tutorialView.visibility = View.GONE
            binding.resultView.visibility == View.VISIBLE -> binding.resultView.visibility = View.GONE
            binding.startCard.visibility == View.VISIBLE -> closeCard()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Both registrations from onCreate are undone here so neither outlives the activity.
        unregisterReceiver(removeAdsReceiver)
        (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }
}
