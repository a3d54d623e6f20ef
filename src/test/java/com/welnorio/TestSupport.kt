package com.welnorio

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorio.ui.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Points the database stand-in at a file holding [json], or at no file when it is null. */
fun useDatabase(json: String?) {
    val file = File.createTempFile("firebase", ".json").apply { deleteOnExit() }
    if (json == null) file.delete() else file.writeText(json)
    System.setProperty("firebase.database.file", file.path)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun noNetwork() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
}

fun startHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

inline fun <reified T> HomeActivity.fragment(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()

/** Pulls to refresh, as the user's gesture would: the layout calls its listener. */
fun SwipeRefreshLayout.pull() {
    val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (field.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
