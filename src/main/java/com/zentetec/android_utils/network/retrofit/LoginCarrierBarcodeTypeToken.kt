package com.zentetec.android_utils.network.retrofit

import com.google.gson.JsonObject
import app.json.TypeTokens

/**
 * 제네릭 타입 정보를 보존하기 위한 타입 토큰입니다.
 */
internal class LoginCarrierBarcodeTypeToken : TypeTokens<JsonObject>()
