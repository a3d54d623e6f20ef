package com.welnorio.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri

/**
 * "16246900" gives "Rp 16.246.900"; a float's text is cut to whole Rupiah, and a text that is no
 * number gives "Rp 0".
 */
fun parseCurrency(text: String): String =
    "Rp " + (text.toDoubleOrNull()?.toLong() ?: 0L).toString().addDotCurrency()

// Same JVM signature as the top-level parseCurrency, so it needs a name of its own
@JvmName("parseCurrencyOf")
fun String.parseCurrency(): String = parseCurrency(this)

/**
 * Groups the digits by thousands with dots: "15000" gives "15.000".
 */
fun String.addDotCurrency(): String = reversed().chunked(3).joinToString(".").reversed()

fun hasNetwork(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * Opens a map search for the Antam gold boutiques.
 */
fun locateButikAntam(activity: Activity) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("Butik Emas Antam"))))
}
