/*
 * Bottom-sheet dialog that takes a wallpaper link from its arguments, finds that wallpaper in
 * WallpaperCatalog and offers buttons to set it or save it. onCreate reads the link. onCreateView
 * builds the binding by hand and throws on any missing view. onViewCreated resolves the wallpaper,
 * sets the ad-badge visibility and attaches the click listeners, which call back into
 * askHostToApply, applyWallpaper and permissionLauncher, so the wallpaper field must be set before
 * they run. binding exists only between onCreateView and onDestroyView, and every binding!! access
 * assumes that window.
 */
package apply.sheet

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ads.AdManager
import ads.AdStateListener
import app.host.handlers.HomeScreenClickListener
import app.host.handlers.HostCallback
import app.host.handlers.LockScreenClickListener
import app.misc.AppPrefs
import app.misc.RatePrompt
import app.misc.WallpaperCatalog
import app.misc.WallpaperSaveTask
import androidx.activity.l_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.mustang.wallpapers.app.R
import databinding.ApplyBottomSheetBinding
import download.DownloadRequest
import download.Downloader

/** @noinspection unused*/
class ApplyBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * keep the destroyed view tree.
     */
    var binding: ApplyBottomSheetBinding? = null

    /**
     * Read from the "wallpaper_url" argument and compared against Wallpaper.link to find the
     * wallpaper in onViewCreated.
     */
    var wallpaperUrl: String? = null
    /**
     * Resolved in onViewCreated; while it is null the action methods return without doing
     * anything.
     */
    var wallpaper: Wallpaper? = null

    /**
     * Created as a field initializer because activity-result launchers must be registered before
     * the fragment starts. ApplyClickListener's save action launches it when write-storage
     * permission is missing; a grant retries applyWallpaper and a denial does nothing.
     */
    val permissionLauncher
            = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permission: Boolean ->
        if (permission)
            applyWallpaper()
    }

    /**
     * Saves the wallpaper by downloading its link into the app's files directory, with
     * WallpaperSaveTask passed to the download. It then shows either the rate prompt or an
     * interstitial ad, and closes the sheet. Does nothing if wallpaper is null.
     */
    fun applyWallpaper() {
        wallpaper?.let { wallpaper ->
            val files = App.instance.filesDir
            val target = files.absolutePath
            // The link is used both as the download URL and as the file path given to the request
            // and to the task, so both refer to the same name under target.
            val path = wallpaper.link
            val url = wallpaper.link
            val request = DownloadRequest(
                url,
                target,
                path
            )
            val download = Downloader(request)
            download.start(
                WallpaperSaveTask(
                    target,
                    path,
                    wallpaper
                )
            )

            if (activity is Activity) {
                val activity = activity
                // The ad is tried only when showPromptIfDue returns false and l_2.v() is false,
                // and only if an interstitial is already loaded.
                if (!RatePrompt.showPromptIfDue(activity!!) && !l_2.v()) {
                    val ad = AdManager.interstitialAd
                    if (ad != null) {
                        AdManager.showInterstitial(activity!!)
                    }
                }
            }

            // Runs right after the download is started, without waiting for it to finish.
            dismiss()
        }
    }

    /**
     * Called by ApplyClickListener when the wallpaper cannot be applied directly. It passes the
     * wallpaper to the hosting activity only if that activity implements HostCallback; otherwise
     * the click has no effect. On failure the badges are refreshed, and onReady does nothing here.
     */
    fun askHostToApply() {
        val w = wallpaper ?: return
        val host = activity
        if(host !is HostCallback) return
        host.requestApply(w, object : AdStateListener {
            override fun onReady() {

            }

            override fun onFailed() {
                // Uses binding!!, so this callback must not fire after onDestroyView.
                updateButtonVisibility()
            }
        })
    }

    /**
     * Shows the ad badges on all four actions only for a type-1 wallpaper that AppPrefs does not
     * record as unlocked, and only while l_2.v() is false; every other case hides them. Example: a
     * locked type 1 shows four badges, while a type 0 or an unlocked type 1 hides all four. The
     * API-level block runs afterwards in every case.
     */
    fun updateButtonVisibility() {

        wallpaper?.also { w ->
            if (l_2.v()) {
                binding!!.saveBtnAd.visibility = View.GONE
                binding!!.setHomeScreenBtnAd.visibility = View.GONE
                binding!!.setBothScreensBtnAd.visibility = View.GONE
                binding!!.setLockScreenBtnAd.visibility = View.GONE
                // Leaves only the also-lambda, so the API-level check below still runs.
                return@also
            }

            // Types other than 1 fall through to the hide-all block, so they never show a badge
            // here.
            if (w.type == 1) {
                if (!AppPrefs.isWallpaperUnlocked(w.link)) {
                    binding!!.saveBtnAd.visibility = View.VISIBLE
                    binding!!.setHomeScreenBtnAd.visibility = View.VISIBLE
                    binding!!.setLockScreenBtnAd.visibility = View.VISIBLE
                    binding!!.setBothScreensBtnAd.visibility = View.VISIBLE
                    return@also
                }
            }

            binding!!.saveBtnAd.visibility = View.GONE
            binding!!.setHomeScreenBtnAd.visibility = View.GONE
            binding!!.setLockScreenBtnAd.visibility = View.GONE
            binding!!.setBothScreensBtnAd.visibility = View.GONE

        }

        // Lock screen and both-screens options are hidden below API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Runs after the badge logic, so on older devices a badge set VISIBLE above is hidden
            // again together with its row.
            binding!!.bothScreensRoot.visibility = View.GONE
            binding!!.setLockScreenBtnAd.visibility = View.GONE
            binding!!.lockScreenRoot.visibility = View.GONE
            binding!!.setBothScreensBtnAd.visibility = View.GONE
        }

    }

    /**
     * Only stores the link, because the lookup needs binding and waits until onViewCreated. A
     * missing bundle or key leaves wallpaperUrl null, which makes onViewCreated dismiss the sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            wallpaperUrl = bundle.getString("wallpaper_url", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_apply, container, false)
        // Manual view binding: before each lookup, i is set to the id being looked up, so when a
        // lookup returns null, i names the missing view in the exception thrown below.
        var i: Int
        run {
            i = R.id.bothScreensRoot
            val bothScreensRoot = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bothScreensRoot)
            if (bothScreensRoot != null) {
                i = R.id.homeScreenRoot
                val homeScreenRoot = ViewBindings.findChildViewById<LinearLayout>(view, R.id.homeScreenRoot)
                if (homeScreenRoot != null) {
                    i = R.id.lockScreenRoot
                    val lockScreenRoot = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lockScreenRoot)
                    if (lockScreenRoot != null) {
                        i = R.id.saveBtn
                        val saveBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.saveBtn)
                        if (saveBtn != null) {
                            i = R.id.saveBtnAd
                            val saveBtnAd = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.saveBtnAd)
                            if (saveBtnAd != null) {
                                i = R.id.saveScreenRoot
                                val saveScreenRoot = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saveScreenRoot)
                                if (saveScreenRoot != null) {
                                    i = R.id.setBothScreensBtn
                                    val setBothScreensBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.setBothScreensBtn)
                                    if (setBothScreensBtn != null) {
                                        i = R.id.setBothScreensBtnAd
                                        val setBothScreensBtnAd = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.setBothScreensBtnAd)
                                        if (setBothScreensBtnAd != null) {
                                            i = R.id.setHomeScreenBtn
                                            val setHomeScreenBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.setHomeScreenBtn)
                                            if (setHomeScreenBtn != null) {
                                                i = R.id.setHomeScreenBtnAd
                                                val setHomeScreenBtnAd = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.setHomeScreenBtnAd)
                                                if (setHomeScreenBtnAd != null) {
                                                    i = R.id.setLockScreenBtn
                                                    val setLockScreenBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.setLockScreenBtn)
                                                    if (setLockScreenBtn != null) {
                                                        i = R.id.setLockScreenBtnAd
                                                        val setLockScreenBtnAd = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.setLockScreenBtnAd)
                                                        if (setLockScreenBtnAd != null) {
                                                            i = R.id.stub
                                                            val stub = ViewBindings.findChildViewById<View>(view, R.id.stub)
                                                            if (stub != null) {
                                                                i = R.id.title
                                                                val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                                                                if (title != null) {
                                                                    // The layout root must be a LinearLayout; any other
                                                                    // root type throws ClassCastException.
                                                                    val root = view as LinearLayout
                                                                    binding = ApplyBottomSheetBinding(
                                                                        root, bothScreensRoot,
                                                                        lockScreenRoot, saveBtn, saveBtnAd,
                                                                        setBothScreensBtn, setBothScreensBtnAd, setHomeScreenBtn,
                                                                        setHomeScreenBtnAd, setLockScreenBtn, setLockScreenBtnAd,
                                                                        stub
                                                                    )
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, with i still holding that view's id. Example: if
        // saveBtnAd is absent, the message carries the resource name of R.id.saveBtnAd.
        val name = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! use throws, including a late AdStateListener.onFailed.
        binding = null
    }

    /**
     * Resolves the wallpaper before any listener is attached. The sheet is dismissed when there is
     * no link, when the catalog is null, or when no entry's link matches; if links repeat, the
     * first match is used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (wallpaperUrl == null) {
            dismiss()
            return
        }
        // A null catalog dismisses the sheet, and the run block returns from onViewCreated itself.
        val wallpapers: List<Wallpaper> = WallpaperCatalog.wallpapers ?: run {
            dismiss()
            return
        }
        for (wallpaper in wallpapers) {
            if (wallpaper.link == wallpaperUrl) {
                this.wallpaper = wallpaper
                break
            }
        }
        if (wallpaper == null) {
            dismiss()
            return
        }
        // Needs both wallpaper and binding to be set, which is why it runs here.
        updateButtonVisibility()

        // The Int selects the action in ApplyClickListener: 0 downloads and applies the wallpaper,
        // and 1 saves it behind a storage-permission check.
        binding!!.setHomeScreenBtn.setOnClickListener(
            ApplyClickListener(
                this,
                0
            )
        )
        binding!!.setLockScreenBtn.setOnClickListener(
            HomeScreenClickListener(
                this,
                1
            )
        )
        binding!!.setBothScreensBtn.setOnClickListener(
            LockScreenClickListener(
                this,
                1
            )
        )
        binding!!.saveBtn.setOnClickListener(
            ApplyClickListener(
                this,
                1
            )
        )
    }
}
