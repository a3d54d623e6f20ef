// Stand-in for the Firebase Realtime Database client, which no registry here serves: only the
// members this app calls. It serves the JSON tree of the file named by the system property
// firebase.database.file.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.File

class FirebaseDatabase {

    fun getReference(path: String): DatabaseReference = DatabaseReference(path)
}

// Listeners added and not yet removed; a removed one is no longer called.
private val listeners = HashSet<ValueEventListener>()

class DatabaseReference(private val path: String) {

    /**
     * Delivers the node's current value later on the main thread, as the real client answers
     * later; an unset, missing or unreadable file cancels.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        listeners.add(listener)
        Handler(Looper.getMainLooper()).post {
            if (listener !in listeners) return@post
            val node = try {
                var node: Any? = JSONObject(File(System.getProperty("firebase.database.file")!!).readText())
                path.split("/").filter { it.isNotEmpty() }.forEach { node = (node as? JSONObject)?.opt(it) }
                node
            } catch (e: Exception) {
                listener.onCancelled(DatabaseError())
                return@post
            }
            listener.onDataChange(DataSnapshot(node))
        }
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        listeners.remove(listener)
    }
}

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DataSnapshot(private val node: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(type: GenericTypeIndicator<T>): T? = convert(node) as T?

    // A JSON object becomes a HashMap and a number an Int; a missing node is null.
    private fun convert(node: Any?): Any? = when (node) {
        is JSONObject -> HashMap<String, Any?>().apply { node.keys().forEach { put(it, convert(node.get(it))) } }
        is Number -> node.toInt()
        JSONObject.NULL -> null
        else -> node
    }
}

class DatabaseError

abstract class GenericTypeIndicator<T>
