/*
 * Koin module that builds one proto DataStore for UserData and wraps it in
 * IMPreferencesDataSource. On first read, DataStore runs a migration that copies the old user
 * fields from shared preferences into UserData. It then sets a migrated flag so the copy is not
 * repeated.
 */
package money.com.invoicemanager.core.datastore.di

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import money.com.invoicemanager.core.datastore.IMPreferencesDataSource
import money.com.invoicemanager.core.datastore.UserData
import money.com.invoicemanager.core.datastore.UserDataSerializer
import money.com.invoicemanager.core.datastore.UserTypeProto
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val datastoreModule = module {
    single {
        // single gives one DataStore per app, because two DataStore instances open on the same
        // file would conflict.
        IMPreferencesDataSource(
            DataStoreFactory.create(
                serializer = UserDataSerializer(),
                produceFile = { androidContext().dataStoreFile("user_preferences.pb") },
                migrations = listOf(androidContext().sharedPreferencesUserDataMigration()),
                scope = CoroutineScope(
                    Dispatchers.IO + SupervisorJob(),
                )

            )
        )
    }
}
private fun Context.sharedPreferencesUserDataMigration(): SharedPreferencesMigration<UserData> = SharedPreferencesMigration(

    this,
    "money.com.invoicemanager_preferences",
    setOf("keyCWC_barcode", "keyCWC_email", "keyCWC_access_token","keyCWC_mobile",
        "key_user_id","keyCWC_verify_code"),
    { currentData: UserData ->
        // Only migrate once
        !currentData.migrated
    },
    {
        sharedPreferencesView: SharedPreferencesView, currentData: UserData ->

        val barcode = sharedPreferencesView.getString("keyCWC_barcode")?:""
        val email = sharedPreferencesView.getString("keyCWC_email")?:""
        val access_token = sharedPreferencesView.getString("keyCWC_access_token")?:""
        val mobile = sharedPreferencesView.getString("keyCWC_mobile")?:""
        // The user id was stored as text, so "42" becomes 42, while a missing or non-numeric value
        // such as "abc" becomes 0.
        val userId = sharedPreferencesView.getString("key_user_id")?.toIntOrNull()?:0
        val verify_code = sharedPreferencesView.getString("keyCWC_verify_code")?:""
        // A blank barcode, such as "" or "  ", maps to UNKNOWN, and any other barcode maps to
        // NON_MEMBER.
        val userType = when {
                barcode.isBlank() -> UserTypeProto.UNKNOWN
            else -> UserTypeProto.NON_MEMBER
        }

        currentData.toBuilder().apply {
            this.barcode = barcode
            this.email = email
            this.accessToken = access_token
            this.mobile = mobile
            this.userId = userId
            this.userType = userType
            this.verifyCode = verify_code
            // Setting this flag makes the shouldRunMigration check above return false on later
            // reads, so the copy from shared preferences runs only once.
            this.migrated = true

        }.build()
    }
)
