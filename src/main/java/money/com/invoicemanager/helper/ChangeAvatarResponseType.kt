/*
 * Gson TypeToken that captures the ResponseAvatar type for deserialization.
 */
package money.com.invoicemanager.helper

import com.google.gson.reflect.TypeToken
import money.com.invoicemanager.model.network.model.response.ResponseAvatar

internal class ChangeAvatarResponseType : TypeToken<ResponseAvatar>()
