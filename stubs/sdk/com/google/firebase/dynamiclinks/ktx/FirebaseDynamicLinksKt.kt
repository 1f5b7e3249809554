// Stand-in for the Kotlin extensions of Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links-ktx),
// which are not served here. Only the members the app calls; each one fills the real builders of the served
// firebase-dynamic-links 18.0.0 (whose builders have setters only, so the blocks get small scopes that hold the
// values set in them).
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

class DynamicLinkScope(val builder: DynamicLink.Builder) {
    var domainUriPrefix: String? = null
        set(value) { field = value; builder.setDomainUriPrefix(value!!) }
    var link: Uri? = null
        set(value) { field = value; builder.setLink(value!!) }
}

class SocialMetaTagScope(val builder: DynamicLink.SocialMetaTagParameters.Builder) {
    var title: String? = null
        set(value) { field = value; builder.setTitle(value!!) }
    var description: String? = null
        set(value) { field = value; builder.setDescription(value!!) }
    var imageUrl: Uri? = null
        set(value) { field = value; builder.setImageUrl(value!!) }
}

class AndroidParametersScope(val builder: DynamicLink.AndroidParameters.Builder) {
    var fallbackUrl: Uri? = null
        set(value) { field = value; builder.setFallbackUrl(value!!) }
}

class IosParametersScope(val builder: DynamicLink.IosParameters.Builder) {
    var fallbackUrl: Uri? = null
        set(value) { field = value; builder.setFallbackUrl(value!!) }
    var ipadFallbackUrl: Uri? = null
        set(value) { field = value; builder.setIpadFallbackUrl(value!!) }
}

/**
 * The block runs on DynamicLinkScope, a wrapper that holds the builder, and not on
 * DynamicLink.Builder itself as in the Kotlin extensions. Reading a property inside the block
 * gives only the value set in that block, or null.
 */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkScope.() -> Unit): Task<ShortDynamicLink> =
    DynamicLinkScope(createDynamicLink()).apply(init).builder.buildShortDynamicLink()

fun DynamicLinkScope.socialMetaTagParameters(init: SocialMetaTagScope.() -> Unit) {
    builder.setSocialMetaTagParameters(
        SocialMetaTagScope(DynamicLink.SocialMetaTagParameters.Builder()).apply(init).builder.build()
    )
}

fun DynamicLinkScope.androidParameters(packageName: String, init: AndroidParametersScope.() -> Unit) {
    builder.setAndroidParameters(
        AndroidParametersScope(DynamicLink.AndroidParameters.Builder(packageName)).apply(init).builder.build()
    )
}

fun DynamicLinkScope.iosParameters(bundleId: String, init: IosParametersScope.() -> Unit) {
    builder.setIosParameters(
        IosParametersScope(DynamicLink.IosParameters.Builder(bundleId)).apply(init).builder.build()
    )
}
