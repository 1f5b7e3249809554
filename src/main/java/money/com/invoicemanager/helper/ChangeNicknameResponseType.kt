/*
 * Gson TypeToken subclass that captures ResponseNickName as a deserialization target.
 */
package money.com.invoicemanager.helper

import com.google.gson.reflect.TypeToken
import money.com.invoicemanager.model.network.model.response.ResponseNickName

internal class ChangeNicknameResponseType : TypeToken<ResponseNickName>()
