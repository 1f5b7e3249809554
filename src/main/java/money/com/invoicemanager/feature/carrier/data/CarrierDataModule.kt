/*
 * Registers one shared RemoteCarrierListService in Koin, built with the Android context, the IO
 * dispatcher and the ServerUtils object.
 */
package money.com.invoicemanager.feature.carrier.data

import kotlinx.coroutines.Dispatchers
import money.com.invoicemanager.lib.web.ServerUtils
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val carrierDataModule = module {
    // 数据源
    single {
        RemoteCarrierListService(
            context = androidContext(),
            ioDispatcher = Dispatchers.IO,
            serverUtils = ServerUtils
        )
    }

}
