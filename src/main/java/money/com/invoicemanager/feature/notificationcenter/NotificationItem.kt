/*
 * Renders two kinds of rows for a notification list in Compose. The regular row changes its look
 * with read and new flags, and the sticky row starts with a tag badge. The regular row turns its
 * timestamp into a label through the private asText extension. asText reads the clock during
 * composition, so the label changes only when the row recomposes. Neither row keeps state; each
 * hands taps to the caller's onClick. The previews at the end build sample rows inside IMTheme.
 */
package money.com.invoicemanager.feature.notificationcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Stacks a title line with an optional new badge above a line holding the time label and an
 * optional message. When isRead is true, every text uses readContentColor at W400. When unread,
 * the title uses unreadContentColor at W700 and the time uses it at W500. The unread message uses
 * newMessageColor at W500 instead of unreadContentColor.
 */
@Composable
fun NotificationItem(
    title: String,
    message: String?,
    time: ZonedDateTime,
    isRead: Boolean,
    isNewMessage: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeAccessor.colors.surface,
    readContentColor: Color = IMColorPalette.swatch7,
    unreadContentColor: Color = ThemeAccessor.colors.onSurfaceVariant,
    newMessageColor: Color = IMColorPalette.swatch26
) {
    // Computed on every composition from the current clock; for example, a time 30 hours back in
    // the current year becomes the yesterday string.
    val timeText: String = time.asText()
    // clickable comes before background and padding, so both the tap area and the background cover
    // the 12dp vertical padding.
    Column(
        modifier = modifier
            .clickable { onClick() }
            .background(color = containerColor)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge depends only on isNewMessage and not on isRead, so a read item can still
            // show it.
            if (isNewMessage) {
                Badge(
                    modifier = Modifier.border(
                        width = 1.dp,
                        color = ThemeAccessor.colors.outline,
                        shape = CircleShape
                    ),
                    containerColor = IMColorPalette.swatch11,
                    contentColor = ThemeAccessor.colors.outline
                ) {
                    Text(
                        modifier = Modifier.padding(vertical = 1.dp),
                        text = stringResource(R.string.label_new),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500
                    )
                }
            }
            // Weight 1f gives the title all the width left after the badge, and one ellipsized
            // line keeps a long title from wrapping.
            Text(
                modifier = Modifier.weight(weight = 1f),
                text = title,
                color = if (isRead) readContentColor else unreadContentColor,
                fontSize = 16.sp,
                fontWeight = if (isRead) FontWeight.W400 else FontWeight.W700,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = timeText,
                color = if (isRead) readContentColor else unreadContentColor,
                fontSize = 14.sp,
                fontWeight = if (isRead) FontWeight.W400 else FontWeight.W500
            )
            // With a null message this line shows only the time label.
            if (message != null) {
                Text(
                    modifier = Modifier.weight(weight = 1f),
                    text = message,
                    color = if (isRead) readContentColor else newMessageColor,
                    fontSize = 14.sp,
                    fontWeight = if (isRead) FontWeight.W400 else FontWeight.W500,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Draws a tag badge beside a title over an optional message. It has no read state, and its title
 * and message colors are fixed palette values, not parameters.
 */
@Composable
fun StickyNotificationItem(
    title: String,
    message: String?,
    tag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeAccessor.colors.surface,
    badgeContainerColor: Color = IMColorPalette.swatch26,
    badgeContentColor: Color = IMColorPalette.swatch1
) {
    Row(
        modifier = modifier
            .clickable { onClick() }
            .background(color = containerColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Badge(
            containerColor = badgeContainerColor,
            contentColor = badgeContentColor
        ) {
            Text(
                modifier = Modifier.padding(vertical = 2.dp),
                text = tag,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500
            )
        }
        // Weight 1f lets the text column take the width left after the badge, so both lines
        // ellipsize instead of pushing the badge aside.
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.spacedBy(space = 4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = IMColorPalette.swatch16,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (message != null) {
                Text(
                    text = message,
                    color = IMColorPalette.swatch26,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

// Full date for earlier years, month/day beyond 72 hours, otherwise a relative label.
@Composable
private fun ZonedDateTime.asText(): String {
    // now uses the system default zone, while year and the elapsed counts come from this value.
    // The checks run from coarsest to finest, and the first match wins.
    val now: ZonedDateTime = ZonedDateTime.now()
    // An earlier calendar year beats elapsed time: a time only 2 hours old, seen just after the
    // year turns, still shows as yyyy/MM/dd.
    if (now.year > year) {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd").format(this)
    }
    // HOURS.between truncates, so 90 minutes gives 1, and a time ahead of now gives zero or a
    // negative count.
    val elapsedHours = ChronoUnit.HOURS.between(this, now)
    // The ranges share their edges, and the earlier branch takes each shared value. 72 and 48 give
    // day before yesterday, 24 gives yesterday, and the hour label covers 1 to 23. For example, 73
    // hours gives MM/dd.
    if (elapsedHours > 72) {
        return DateTimeFormatter.ofPattern("MM/dd").format(this)
    } else if (elapsedHours in 48..72) {
        return stringResource(R.string.time_day_before_yesterday)
    } else if (elapsedHours in 24..48) {
        return stringResource(R.string.time_yesterday)
    } else if (elapsedHours in 1..24) {
        // The hour count is passed as the format argument of the string resource.
        return stringResource(R.string.time_hour_ago, elapsedHours)
    } else {
        // Reached only for counts under one hour, including times ahead of now; minutes are
        // measured again between the same two instants.
        val elapsedMinutes = ChronoUnit.MINUTES.between(this, now)
        if (elapsedMinutes in 1..59) {
            return stringResource(R.string.time_minute_ago, elapsedMinutes)
        } else if (elapsedMinutes >= 1) {
            return DateTimeFormatter.ofPattern("yyyy/MM/dd").format(this)
        } else {
            // Under one full minute, or a time ahead of now, shows the now label.
            return stringResource(R.string.time_now)
        }
    }
}

/**
 * Shows a single sticky row with an AD tag, themed by IMTheme.
 */
@Preview(name = "Sticky Notification Item")
@Composable
fun StickyNotificationPreview() {
    IMTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 24.dp)
        ) {
            StickyNotificationItem(
                title = "【Special Discount Announcement】",
                message = "This week only: up to 50% off on query averages",
                tag = "AD",
                onClick = { }
            )
        }
    }
}

@Preview(name = "Notification Item: New Message + Unread")
@Composable
private fun NewMessageAndUnreadPreview() {
    IMTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 24.dp)
        ) {
            // Ten minutes before now usually gives the minute-ago label with 10, alongside the
            // badge and unread colors. In the first ten minutes of a year it shows a full date
            // instead.
            NotificationItem(
                title = "【New Paper Arrived】",
                message = "Thank you for your prompt payment",
                time = ZonedDateTime.now().minusMinutes(10),
                isRead = false,
                isNewMessage = true,
                onClick = { }
            )
        }
    }
}

@Preview(name = "Notification Item: Old Message + Unread")
@Composable
private fun OldMessageAndUnreadPreview() {
    IMTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 24.dp)
        ) {
            // Three hours back gives the hour-ago label with 3, shown in unread styling without a
            // badge.
            NotificationItem(
                title = "Unable to send query request",
                message = "Request too frequent",
                time = ZonedDateTime.now().minusHours(3),
                isRead = false,
                isNewMessage = false,
                onClick = { }
            )
        }
    }
}

@Preview(name = "Notification Item: Old Message + Read")
@Composable
private fun OldMessageAndReadPreview() {
    IMTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 24.dp)
        ) {
            // Twenty days is 480 hours, past 72, so the time shows as MM/dd, or as a full date if
            // that day falls in the previous year. Read styling uses swatch7 and W400 throughout.
            NotificationItem(
                title = "【Account Activation Reminder】",
                message = "You have been logged in from another device",
                time = ZonedDateTime.now().minusDays(20),
                isRead = true,
                isNewMessage = false,
                onClick = { }
            )
        }
    }
}
