package com.zentetec.android_utils.network.model

import androidx.annotation.Keep

import ye.c_2

/**
 * Keys such as "bouns" are matched exactly as spelled. bonusList and diamond may be null, but
 * statusCode may not.
 */
@Keep
data class AchievementResponse(
    @c_2("bouns")
    val bonusList: List<Bonus>?,
    @c_2("Diamond")
    val diamond: Diamond?,
    @c_2("statusCode")
    val statusCode: Int
) {
    /**
     * Every field is non-null, and startAt is an Int while endAt is a Long.
     */
    @Keep
    data class Bonus(
        @c_2("agent")
        val agent: String,
        @c_2("app_path")
        val appPath: String,
        @c_2("command")
        val command: String,
        @c_2("commit")
        val commit: String,
        @c_2("end_at")
        val endAt: Long,
        @c_2("hot_sort")
        val hotSort: Int,
        @c_2("id")
        val id: String,
        @c_2("img_dark")
        val imgDark: String,
        @c_2("img_json")
        val imgJson: String,
        @c_2("img_light")
        val imgLight: String,
        @c_2("os")
        val os: String,
        @c_2("period_type")
        val periodType: String,
        @c_2("person_use_times")
        val personUseTimes: Int,
        @c_2("point")
        val point: Int,
        @c_2("start_at")
        val startAt: Int,
        @c_2("status")
        val status: Int,
        @c_2("title")
        val title: String,
        @c_2("unit")
        val unit: String,
        @c_2("used_times")
        val usedTimes: Int
    )

    /**
     * Reuses the "bouns" key but leaves its elements untyped as Any.
     */
    @Keep
    data class Diamond(
        @c_2("bouns")
        val bonus: List<Any>,
        @c_2("statusCode")
        val statusCode: Int
    )
}
