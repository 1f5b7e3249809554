/*
 * Gson model for an achievement response holding a nullable list of Bonus entries, a nullable
 * Diamond block and a status code; @Keep stops shrinking from renaming these classes, and
 * @SerializedName maps each property to its JSON key, such as bouns.
 */
package com.zentetec.android_utils.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AchievementResponse(
    @SerializedName("bouns")
    val bonusList: List<Bonus>?,
    @SerializedName("Diamond")
    val diamond: Diamond?,
    @SerializedName("statusCode")
    val statusCode: Int
) {
    /**
     * Gson fills these fields by reflection, so a missing key leaves a non-null String property
     * null at runtime; endAt is a Long while startAt is an Int.
     */
    @Keep
    data class Bonus(
        @SerializedName("agent")
        val agent: String,
        @SerializedName("app_path")
        val appPath: String,
        @SerializedName("command")
        val command: String,
        @SerializedName("commit")
        val commit: String,
        @SerializedName("end_at")
        val endAt: Long,
        @SerializedName("hot_sort")
        val hotSort: Int,
        @SerializedName("id")
        val id: String,
        @SerializedName("img_dark")
        val imgDark: String,
        @SerializedName("img_json")
        val imgJson: String,
        @SerializedName("img_light")
        val imgLight: String,
        @SerializedName("os")
        val os: String,
        @SerializedName("period_type")
        val periodType: String,
        @SerializedName("person_use_times")
        val personUseTimes: Int,
        @SerializedName("point")
        val point: Int,
        @SerializedName("start_at")
        val startAt: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("unit")
        val unit: String,
        @SerializedName("used_times")
        val usedTimes: Int
    )

    /**
     * Reuses the bouns key as an untyped list, so Gson fills it with generic values such as maps
     * and numbers.
     */
    @Keep
    data class Diamond(
        @SerializedName("bouns")
        val bonus: List<Any>,
        @SerializedName("statusCode")
        val statusCode: Int
    )
}
