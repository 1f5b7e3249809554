/*
 * Backs the article share action: createShareLink asks Firebase Dynamic Links for a short link to
 * an article, reporting progress through loading and the result through shortLink. On success the
 * link is posted to observers and also recorded through articleUseCase as a ShareInfo event
 * carrying the user's member key and device details. A dismiss flag held by DismissFlagUseCase is
 * read by isFirstPost and cleared by confirmFirstPost.
 */
package money.com.invoicemanager.ui.article

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.model.ShareInfo
import money.com.invoicemanager.model.usecase.ArticleUseCase
import money.com.invoicemanager.model.usecase.DismissFlagUseCase
import money.com.invoicemanager.model.usecase.UserInfoUseCase

class ArticleViewModel(
    private val androidApplication: Application,
    private val articleUseCase: ArticleUseCase,
    private val userUseCase: UserInfoUseCase,
    private val postArticleOrCommentUseCase: DismissFlagUseCase

) : ViewModel() {

    /**
     * Set true when a link request starts and false once it finishes either way; postValue lets
     * the Task listeners set it from any thread.
     */
    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Holds the latest short link and stays unchanged when link creation fails.
     */
    private val mutableShortLink: MutableLiveData<Uri> = MutableLiveData()
    val shortLink: LiveData<Uri> = mutableShortLink

    fun createShareLink(articleId: String) {
        viewModelScope.launch {
            mutableLoading.postValue(true)
            // shortLinkAsync returns a Task at once, so the coroutine does not wait; the outcome
            // arrives through the listeners chained below.
            Firebase.dynamicLinks.shortLinkAsync {
                domainUriPrefix = androidApplication.getString(R.string.domain_uri_prefix_1)
                link = Uri.parse(
                    androidApplication.getString(
                        R.string.share_article_dynamic_link,
                        articleId
                    )
                )
                // Title, description and preview image shown when the link is shared on social
                // platforms.
                socialMetaTagParameters {
                    title = androidApplication.getString(R.string.share_article_social_meta_tag_parameters_title)
                    description = androidApplication.getString(R.string.share_article_social_meta_tag_parameters_description)
                    imageUrl = Uri.parse(
                        androidApplication.getString(
                            R.string.share_article_social_meta_tag_parameters_image_url
                        )
                    )
                }
                androidParameters("money.com.invoicemanager") {
                    fallbackUrl =
                        Uri.parse(androidApplication.getString(R.string.android_parameters_fallback_url))
                }
                iosParameters(
                    androidApplication.getString(
                        R.string.ios_parameters_bundle_id
                    )
                ) {
                    fallbackUrl =
                        Uri.parse(androidApplication.getString(R.string.ios_parameters_fallback_url))
                    // iPad reuses the same fallback URL as iPhone.
                    ipadFallbackUrl =
                        Uri.parse(androidApplication.getString(R.string.ios_parameters_fallback_url))
                }
            }.addOnSuccessListener { dynamicLink ->
                logShareInfo(articleId, dynamicLink.shortLink)
                // Logging was launched in its own coroutine and is not awaited, so observers get
                // the link without waiting for the log call.
                mutableShortLink.postValue(dynamicLink.shortLink)
            }.addOnFailureListener {
                // deep link 作成失敗
                it.message
            }.addOnCompleteListener {
                // Runs after success and failure alike, so loading returns to false in both cases.
                mutableLoading.postValue(false)
            }
        }
    }

    /**
     * Returns isDismissed unchanged, so the result is true exactly when the dismiss flag is set.
     */
    fun isFirstPost() = postArticleOrCommentUseCase.isDismissed()

    private fun logShareInfo(articleId: String, shortLink: Uri?) {
        viewModelScope.launch {
            // The appId resource must be a numeric string or toInt throws; a null shortLink is
            // logged as the text "null".
            articleUseCase.logShareInfo(
                ShareInfo(
                    androidApplication.getString(R.string.appId).toInt(),
                    "forum_article_share",
                    userUseCase.getUserInfo().memberPk.toString(),
                    ShareInfo.MetaData(
                        shortLink.toString(),
                        articleId,
                        "2.069.0",
                        "${Build.BRAND} ${Build.MODEL}",
                        "Android ${Build.VERSION.RELEASE}",
                    ),
                    System.currentTimeMillis()
                )
            )
        }
    }

    fun confirmFirstPost() {
        // Clears the flag read by isFirstPost, so isFirstPost is false until the flag is set again.
        postArticleOrCommentUseCase.resetDismissed()
    }
}
