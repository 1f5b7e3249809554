/*
 * Holds the input fields for a post: only content is required, and each other field defaults to
 * Optional.Absent, which differs from a present null.
 */
package app.inputtypes

import com.apollographql.apollo3.api.Optional

data class PostInputType(val id: Optional<String?> = Optional.Absent, val boardId: Optional<String?> = Optional.Absent, val content: String, val repost: Optional<String?> = Optional.Absent, val title: Optional<String?> = Optional.Absent, val anonymous: Optional<Boolean?> = Optional.Absent, val medias: Optional<List<MediaInputType?>?> = Optional.Absent)
