/*
 * Registers the task area's view models, background worker and status monitor with Koin. The view
 * models and the monitor are declared with factory, so each injection builds a new instance.
 * Repositories are resolved by type from definitions registered elsewhere. The worker is
 * registered so that WorkManager can have Koin build it.
 */
package money.com.invoicemanager.feature.taskarea.di

import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.feature.taskarea.MyTaskViewModel
import money.com.invoicemanager.feature.taskarea.TaskAreaViewModel
import money.com.invoicemanager.feature.taskarea.TaskContentViewModel
import money.com.invoicemanager.feature.taskarea.TaskHistoryViewModel
import money.com.invoicemanager.feature.taskarea.status.LogTaskBehaviorStatusMonitor
import money.com.invoicemanager.feature.taskarea.status.WorkManagerLogTaskBehaviorStatusMonitor
import money.com.invoicemanager.feature.taskarea.worker.LogTaskBehaviorWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module

val taskAreaModule: Module = module {
    factory {
        MyTaskViewModel(get<TaskRepository>())
    }
    factory {
        TaskAreaViewModel(
            prefsRepository = get<PrefsRepository>(),
            taskRepository = get<TaskRepository>(),
            userDataRepository = get<UserDataRepository>(),
        )
    }
    factory {
        TaskContentViewModel(
            prefsRepository = get<PrefsRepository>(),
            taskRepository = get<TaskRepository>(),
            userDataRepository = get<UserDataRepository>(),
        )
    }
    factory {
        TaskHistoryViewModel(
            taskRepository = get<TaskRepository>(),
        )
    }
    // workerParameters = get() resolves the WorkerParameters that WorkManager supplies when it
    // creates this worker through Koin's worker factory.
    worker {
        LogTaskBehaviorWorker(
            appContext = androidContext(),
            workerParameters = get(),
            prefsRepository = get<PrefsRepository>(),
            taskRepository = get<TaskRepository>(),
        )
    }
    // Bound to the interface type so callers depend only on LogTaskBehaviorStatusMonitor. Because
    // this is a factory, each consumer gets its own separate monitor instance.
    factory<LogTaskBehaviorStatusMonitor> {
        WorkManagerLogTaskBehaviorStatusMonitor(
            appContext = androidContext(),
            prefsRepository = get<PrefsRepository>(),
            userDataRepository = get<UserDataRepository>(),
        )
    }
}
