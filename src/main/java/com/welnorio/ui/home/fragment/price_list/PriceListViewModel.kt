/*
 * Loads a map of prices from the "priceList/jktPulo" node of Firebase Realtime Database and
 * publishes it as an ApiResponse through LiveData. The same map is also kept in prices, which the
 * fragment reads as a cache. Only one value listener is kept at a time, and onCleared detaches it.
 */
package com.welnorio.ui.home.fragment.price_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welnorio.data.source.remote.ApiResponse
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

class PriceListViewModel : ViewModel() {

    /**
     * Null until the first onDataChange, and overwritten on every later change of the node.
     */
    var prices: HashMap<String, Int>? = null
    private var listener: ValueEventListener? = null

    // JVM name differs from the getter of [prices]
    @JvmName("getPricesLiveData")
    fun getPrices(): LiveData<ApiResponse<HashMap<String, Int>?>> {
        // Each call returns a new LiveData, and its database listener replaces the previous call's.
        val result = MutableLiveData<ApiResponse<HashMap<String, Int>?>>()

        val db = Firebase.database
        val reference = db.getReference("priceList/jktPulo")

        // Removing the old listener keeps earlier LiveData objects from receiving further updates.
        listener?.let { reference.removeEventListener(it) }
        listener = reference.addValueEventListener(object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // GenericTypeIndicator keeps the generic map type, which a plain class literal
                // would lose.
                prices = dataSnapshot.getValue<HashMap<String, Int>>(object : GenericTypeIndicator<HashMap<String, Int>>() {})
                result.value = ApiResponse.success(prices)
            }

            override fun onCancelled(error: DatabaseError) {
                // The body is null here, and the prices cache keeps its last value.
                result.value = ApiResponse.error("Listening cancelled", null)
            }
        })

        return result
    }

    override fun onCleared() {
        // Looks up the same path again to remove the listener, because the reference used when
        // adding it is not kept.
        listener?.let { Firebase.database.getReference("priceList/jktPulo").removeEventListener(it) }
    }

}
