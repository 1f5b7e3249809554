/*
 * Each property reads and writes the key of the same name, saving with apply(). Later reads see
 * the new value at once while the disk write happens in the background. Before any write, memberPk
 * reads -1 and each string reads as empty text.
 */
package prefs

import android.content.SharedPreferences

/**
 * The forum member's profile (see UserInfoUseCase), kept in its own preferences file.
 */
class PreferenceStore(private val sharedPreferences: SharedPreferences) {

    var memberPk: Int
        get() = sharedPreferences.getInt("memberPk", -1)
        set(value) = sharedPreferences.edit().putInt("memberPk", value).apply()

    var nickName: String
        get() = sharedPreferences.getString("nickName", "") ?: ""
        set(value) = sharedPreferences.edit().putString("nickName", value).apply()

    var email: String
        get() = sharedPreferences.getString("email", "") ?: ""
        set(value) = sharedPreferences.edit().putString("email", value).apply()

    var headImagePath: String
        get() = sharedPreferences.getString("headImagePath", "") ?: ""
        set(value) = sharedPreferences.edit().putString("headImagePath", value).apply()
}
