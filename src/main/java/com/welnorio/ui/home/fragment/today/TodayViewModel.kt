/*
 * Keeps a Firebase Realtime Database value listener on the jktPulo node, reads its value as a map
 * from String to Int, and exposes each reading both as LiveData of ApiResponse and as the cached
 * todayData. getWelnoRio subscribes and replaces any listener from an earlier call; onCleared
 * removes the last one.
 */
package com.welnorio.ui.home.fragment.today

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

class TodayViewModel : ViewModel() {

    /**
     * Holds the latest map from onDataChange. It is null until the first reading and keeps its
     * last value when listening is cancelled.
     */
    var todayData: HashMap<String, Int>? = null
    private var listener: ValueEventListener? = null

    fun getWelnoRio(): LiveData<ApiResponse<HashMap<String, Int>?>> {
        val result = MutableLiveData<ApiResponse<HashMap<String, Int>?>>()
        val database = Firebase.database
        val myRef = database.getReference("jktPulo")
        // The listener fires once with the current value of jktPulo and again on each change. Each
        // call returns a new LiveData, and its listener replaces the previous call's.
        listener?.let { myRef.removeEventListener(it) }
        listener = myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // getValue yields null when the node holds no data, so both value and todayData
                // can become null here.
                val value = dataSnapshot.getValue(object : GenericTypeIndicator<HashMap<String, Int>>() {})
                todayData = value
                result.value = ApiResponse.success(value)
            }
            override fun onCancelled(error: DatabaseError) {
                // The error carries no body, and todayData is left unchanged.
                result.value = ApiResponse.error("Listening cancelled", null)
            }
        })
        return result
    }

    override fun onCleared() {
        // Removes the last registered listener when the view model is destroyed, so the database
        // stops delivering values to it.
        listener?.let { Firebase.database.getReference("jktPulo").removeEventListener(it) }
    }

    fun isBuyPriceNotNull(): Boolean {
        return if (todayData == null) {
            false
        } else {
            getBuyPrice() != null
        }
    }

    fun getBuyPrice(): Int? {
        return todayData?.get("buyPrice")
    }
}
