/*
 * Holds the id of a just-finished task as Compose state, for a message box, fed from two sources:
 * the monitor's finishedTaskIds flow, collected from construction, and strings a WebView posts
 * through handleMessage. The latest value from either source replaces the earlier one. The other
 * methods act on a task: one opens its completion screen, the other marks a logged behavior
 * finished and queues its sync.
 */
package money.com.invoicemanager.feature.taskarea.component

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.model.task.TaskLogStatus
import money.com.invoicemanager.core.navigation.LinkTypeProvider
import money.com.invoicemanager.feature.taskarea.status.LogTaskBehaviorStatusMonitor

/**
 * コンプリートアクション発生時のメッセージボックスの表示状態を管理する.
 *
 * PrefColumnで表示するWebViewにこのインスタンスの[handleMessage]関数へのリンクを設定すること
 *
 */
class TaskSnackbarState(
    private val context: Context,
    private val intentRouter: IntentFactory,
    private val monitor: LogTaskBehaviorStatusMonitor,
    private val linkTypeProvider: LinkTypeProvider,
    private val prefsRepository: PrefsRepository,
    scope: CoroutineScope,
) {

    /**
     * The map is read from the flow's current value on every access, so finishBehavior sees the
     * latest saved map rather than one captured at construction.
     */
    private val currentBehaviors: Map<String, String>
        get() {
            return prefsRepository.prefsFlow.value.taskBehaviorLogMap
        }

    /**
     * 完了したタスクのID.
     */
    var taskIdState: Int? by mutableStateOf(null)
        private set

    init {
        // Collection runs until scope is cancelled. Setting an id equal to the current one does
        // not notify readers, because mutableStateOf compares values by equality by default.
        scope.launch {
            monitor.finishedTaskIds
                .collect {
                    taskIdState = it
                }
        }
    }

    companion object

    /**
     * WebViewから送信された文字列の先頭要素をタスクIDとして状態に反映する.
     *
     * @param taskIdMessage WebViewから送信される文字列。カンマ区切りの先頭要素がタスクIDとして扱われる
     */
    @JavascriptInterface
    fun handleMessage(taskIdMessage: String) {
        // "12,abc" sets 12. An empty string, "abc" or " 12" gives null from toIntOrNull, so the
        // state stays unchanged.
        taskIdMessage.split(",")
            .firstOrNull()
            ?.toIntOrNull()
            ?.let { taskIdState = it }
    }

    /**
     * 設定画面と、指定されたタスクの完了画面を起動する.
     */
    fun openTaskCompletion(taskId: Int) {
        val intent = intentRouter.createSettingsIntent().apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("linkType", linkTypeProvider.provideLinkType(null))
        }
        // In startActivities the last intent ends up on top, so the completion screen shows with
        // settings beneath it.
        val intents = arrayOf(
            intent,
            intentRouter.createTaskContentIntent(taskId, "complete")
        )
        context.startActivities(intents)
    }

    /**
     * 指定された振る舞いが記録されていれば完了状態として保存し、モニターに通知する.
     */
    fun finishBehavior(behavior: String) {
        // Only behaviors already present in the saved map are finished; an unknown key does
        // nothing. The status is saved before the sync is queued.
        if (currentBehaviors[behavior] != null) {
            prefsRepository.updateTaskLogStatus(behavior, TaskLogStatus.Finished)
            monitor.enqueueSyncTaskLog(behavior)
        }
    }
}
