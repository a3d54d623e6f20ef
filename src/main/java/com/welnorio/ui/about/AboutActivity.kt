/*
 * Shows the about screen, obtains its view model through the shared factory, and opens a fixed
 * external web page when the contact button is tapped.
 */
package com.welnorio.ui.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.welnorio.R
import com.welnorio.utils.ViewModelFactory

class AboutActivity : AppCompatActivity() {

    private lateinit var viewModel: AboutViewModel

    companion object {
        /**
         * Return Intent to start AboutActivity
         */
        fun newIntent(context: Context): Intent =
            Intent(context, AboutActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        // Scoped to this activity, so the same instance is returned after a configuration change.
        viewModel = obtainViewModel(this)

        findViewById<AppCompatTextView>(R.id.btnContact).setOnClickListener {
            openLinkedIn()
        }
    }

    private fun openLinkedIn() {
        // Hands the page to whichever app handles ACTION_VIEW for web addresses; if none is
        // installed, startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://profile.example/in/developer/")))
    }

    /**
     * Obtain [AboutViewModel] with ViewModelFactory
     */
    private fun obtainViewModel(activity: androidx.fragment.app.FragmentActivity): AboutViewModel {
        val factory = ViewModelFactory.getInstance()
        return ViewModelProviders.of(activity, factory).get(AboutViewModel::class.java)
    }
}
