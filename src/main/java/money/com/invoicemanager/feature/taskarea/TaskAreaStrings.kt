/*
 * Keeps the task area's string resource ids under readable names. Each value is an R.string id,
 * resolved with stringResource where it is drawn.
 */
package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.R

/**
 * String resource ids of the task area screens and of its sync worker notification.
 */
object TaskAreaStrings {
    /**
     * The task center uses this label for its Activity tab, and challengeTabLabel for every other
     * category.
     */
    val activityTabLabel = R.string.task_area_activity_tab_label
    val challengeTabLabel = R.string.task_area_challenge_tab_label
    val advancedTitle = R.string.task_area_advanced_title
    val coverErrorMessage = R.string.task_area_cover_error_message
    val emptyMessage = R.string.task_area_empty_message
    val infoCardTitle = R.string.task_area_info_card_title
    val infoCardMessage = R.string.task_area_info_card_message
    val introShowCaseLargeText = R.string.task_area_intro_show_case_large_text
    val introShowCaseText = R.string.task_area_intro_show_case_text
    /**
     * Differs from introShowCaseText only in the case of one letter, yet points to a different
     * resource, so check which one is meant.
     */
    val introShowcaseText = R.string.task_area_intro_showcase_text
    val introShowcaseTitle = R.string.task_area_intro_showcase_title
    /**
     * Together with loadStateButton, gives the full-screen error message of an empty task list and
     * its retry button.
     */
    val loadFailedMessage = R.string.task_area_load_failed_message
    val loadStateButton = R.string.task_area_load_state_button
    val loadingMessage = R.string.task_area_loading_message
    /**
     * Heading of the task count row in the task center.
     */
    val myTaskTitle = R.string.task_area_my_task_title
    val noTasks = R.string.task_area_no_tasks
    val screenTitle = R.string.task_area_screen_title
    val screenDescription = R.string.task_area_screen_description
    val snackbarAction = R.string.task_area_snackbar_action
    val snackbarPreviewMessage = R.string.task_area_snackbar_preview_message
    val taskAreaTitle = R.string.task_area_task_area_title
    val taskCardAltButton = R.string.task_area_task_card_alt_button
    val taskCardButton = R.string.task_area_task_card_button
    val taskCardCommonButton = R.string.task_area_task_card_common_button
    val taskCardFooterButton = R.string.task_area_task_card_footer_button
    val taskCardOutlinedButton = R.string.task_area_task_card_outlined_button
    val taskContentTitle = R.string.task_area_task_content_title
    val taskHistoryTitle = R.string.task_area_task_history_title
    /**
     * These three snake-case names serve the sync worker's notification channel, title and text.
     */
    val log_task_behavior_channel_name = R.string.task_area_log_task_behavior_channel_name
    val log_task_behavior_notification_title = R.string.task_area_log_task_behavior_notification_title
    val log_task_behavior_notification_text = R.string.task_area_log_task_behavior_notification_text
}
