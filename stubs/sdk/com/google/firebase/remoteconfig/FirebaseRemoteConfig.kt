// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
// There is no config backend: fetch() completes at once, and every key reads as unset
// ("" for getString, 0 for getLong), like a project with no remote values, unless a value is given
// in the system property "stubs.remoteconfig" (comma-separated key=value pairs).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private var settings: FirebaseRemoteConfigSettings? = null
    private var fetched: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> {
        fetched = (System.getProperty("stubs.remoteconfig") ?: "").split(',')
            .mapNotNull { pair -> pair.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } }
            .toMap()
        return Tasks.forResult(null)
    }

    fun activate(): Task<Boolean> {
        val changed = active != fetched
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    fun getLong(key: String): Long = active[key]?.toLongOrNull() ?: 0L

    companion object {
        private val INSTANCE = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = INSTANCE
    }
}

class FirebaseRemoteConfigSettings private constructor(val fetchTimeoutInMillis: Long) {
    class Builder {
        private var fetchTimeout = 60_000L
        fun setFetchTimeout(millis: Long): Builder = apply { fetchTimeout = millis }
        fun build() = FirebaseRemoteConfigSettings(fetchTimeout)
    }
}
