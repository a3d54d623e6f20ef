/*
 * Sets up the home screen: it binds the layout, fills a date label and attaches a tabbed pager
 * driven by HomePagerAdapter. Tapping the header opens the about screen. The more button opens a
 * HomePopupWindow whose share item calls back into onShare. Pressing back shows one reused exit
 * dialog, and the activity finishes only when that dialog calls exit on its listener.
 */
package com.welnorio.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.welnorio.R
import com.welnorio.databinding.ActivityHomeBinding
import com.welnorio.ui.about.AboutActivity
import com.welnorio.ui.home.dialog.ExitDialogFragment
import com.welnorio.ui.widget.HomePopupWindow
import com.welnorio.utils.ViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HomeActivity : AppCompatActivity(), HomePopupWindow.PopupItemClickListener {

    lateinit var binding: ActivityHomeBinding
    private lateinit var viewModel : HomeViewModel
    /**
     * Created on the first back press and then kept, so later presses reuse the same dialog
     * instance.
     */
    var exitDialog: ExitDialogFragment? = null

    lateinit var homePagerAdapter: HomePagerAdapter

    companion object {
        fun newIntent(context: Context) = Intent(context, HomeActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        viewModel = obtainViewModel(this)

        setIndonesiaDate()

        homePagerAdapter = HomePagerAdapter(this, supportFragmentManager)

        binding.viewPager.adapter = homePagerAdapter
        // Keeps up to two pages on either side of the current one alive, so nearby tabs are not
        // rebuilt.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.lyHeader.setOnClickListener {
            startActivity(AboutActivity.newIntent(this))
        }

        binding.btnMore.setOnClickListener {
            // A new popup is made on every tap. This activity is its listener, so its share item
            // ends in onShare.
            val window = HomePopupWindow()
            window.showPopupWindow(binding.btnMore)
            window.setListener(this)
        }
    }

    private fun setIndonesiaDate() {
        val months = resources.getStringArray(R.array.months).toCollection(ArrayList())
        val date = Calendar.getInstance()
        val day = SimpleDateFormat("dd", Locale.getDefault()).format(date.time)
        val month = SimpleDateFormat("MM", Locale.getDefault()).format(date.time)
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(date.time)

        // The two-digit month picks a name from the array: "07" becomes 7, then index 6. The array
        // must therefore list twelve names, starting with the first month.
        val txResult = "$day ${months[month.toInt() - 1]} $year"
        binding.txDate.text = txResult
    }

    override fun onBackPressed() {
        if (exitDialog == null) {
            exitDialog = ExitDialogFragment.newInstance()
        }

        if (exitDialog?.listener == null) {
            exitDialog?.listener = ExitDialogListener()
        }

        // executePendingTransactions returns true when it ran queued transactions. The dialog is
        // shown only when nothing was pending, and the isAdded check stops the same fragment from
        // being added twice.
        if (!supportFragmentManager.executePendingTransactions()) {
            if (exitDialog != null && exitDialog!!.isAdded.not()) {
                exitDialog?.show(supportFragmentManager, "")
            }
        }
    }

    private fun shareApp() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        val shareBody = "Cari tau harga Emas Antam terbaru?, Download disini:\nhttp://play.google.com/store/apps/details?id=$packageName"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Harga Emas Antam App")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_title)))
    }

    override fun onShare() {
        shareApp()
    }

    inner class ExitDialogListener : ExitDialogFragment.DialogListener {
        override fun exit() {
            finish()
        }
    }

    private fun obtainViewModel(activity: FragmentActivity): HomeViewModel {
        val factory = ViewModelFactory.getInstance()
        // ViewModelProviders ties the view model to this activity, so it survives configuration
        // changes.
        return ViewModelProviders.of(activity, factory).get(HomeViewModel::class.java)
    }
}
