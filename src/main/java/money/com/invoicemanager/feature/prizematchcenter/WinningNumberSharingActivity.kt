/*
 * Displays an image passed in as a URI and lets the user either save a PNG copy into a document
 * they choose or send the image to another app. A caller builds the launch intent with
 * createIntent, and onCreate and onActivityResult each read the URI back from that same extra. The
 * save button opens the system document picker with request code 1. onActivityResult matches that
 * code, decodes the source image on the IO dispatcher and writes it into the picked document. Each
 * outcome is posted as text to a LiveData that the Compose screen observes and shows in a
 * snackbar.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import money.com.invoicemanager.R
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import coil.compose.SubcomposeAsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import money.com.invoicemanager.base.domain.getParcelableFromIntent
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.SecondaryButtonColor
import money.com.invoicemanager.core.designsystem.LocalIMColors
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * A single-screen activity whose whole UI is built in Compose inside onCreate. Its methods share
 * only the message LiveData and the URI extra held in the activity's intent.
 */
class WinningNumberSharingActivity : AppCompatActivity() {
    companion object {
        /**
         * Stores the URI under the "shareUri" key. That key must stay identical to the one read in
         * onCreate and onActivityResult, or both reads return null.
         */
        fun createIntent(context: Context, imageUri: Uri): Intent {
            return Intent(context, WinningNumberSharingActivity::class.java)
                .apply {
                    putExtra("shareUri", imageUri)
                }
        }
    }

    /**
     * Resolved lazily through Koin when first accessed, which happens in a button's onClick.
     */
    private val analytics: AnalyticsTracker by inject()
    /**
     * Used with heightIn as an upper bound, so the top bar may be shorter than this but never
     * taller.
     */
    private val appBarHeight = 56.dp
    /**
     * Written from the IO coroutine with postValue and from the composition with value. The UI
     * observes only the read-only view declared below.
     */
    private val mutableMessage = MutableLiveData<String>()
    private val message: LiveData<String> = mutableMessage

    /**
     * Acts only on the document-picker result started by the save button. Other request codes and
     * cancelled picks fall through without doing anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the literal passed to startActivityForResult in the save button's
        // onClick, so changing one without the other stops saving from happening.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Read again from the intent because the value read in onCreate is a local and is not
            // kept in a field.
            val sourceUri = intent.getParcelableFromIntent("shareUri", Uri::class.java)
            // data.data is the URI of the document the picker created. If it is null, no save is
            // attempted and no message is posted.
            data?.data?.let { destinationUri ->
                // Writes the shared image as PNG into the document the user picked
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // Blanks any earlier message first, so saving twice with the same outcome
                        // still moves the observed value from blank to text.
                        mutableMessage.postValue("")
                        // A missing source URI throws IllegalArgumentException here, and that
                        // lands in the general Exception branch below.
                        require(sourceUri != null)
                        // Opens the picked document for writing. If the resolver returns null, the
                        // whole write block is skipped.
                        contentResolver.openFileDescriptor(destinationUri, "w")?.use {
                            FileOutputStream(it.fileDescriptor).use { outputStream ->
                                val receivedBitmap =
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        MediaStore.Images.Media.getBitmap(
                                            contentResolver,
                                            sourceUri
                                        )
                                    } else {
                                        val source = android.graphics.ImageDecoder.createSource(
                                            contentResolver,
                                            sourceUri
                                        )
                                        android.graphics.ImageDecoder.decodeBitmap(source)
                                    }

                                // PNG is lossless, so the quality argument of 100 does not affect
                                // the output. The encoded bytes go straight to the picked
                                // document's file descriptor.
                                receivedBitmap.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    outputStream
                                )
                                outputStream.flush()
                            }
                        }
                        // Posted only when no exception has escaped the write block above.
                        mutableMessage.postValue("圖片儲存成功")
                    } catch (e: FileNotFoundException) {
                        // A FileNotFoundException, for example when the resolver cannot open the
                        // source or the destination, gets its own message. Any other failure falls
                        // to the generic message below.
                        mutableMessage.postValue("檔案不存在")
                    } catch (e: Exception) {
                        mutableMessage.postValue("儲存圖片發生問題")
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once here and captured by the image request and by both button handlers.
        val shareUri = intent.getParcelableFromIntent("shareUri", Uri::class.java)

        setContent {
            IMTheme {
                val context = LocalContext.current
                val colors = LocalIMColors.current
                val systemUiController = rememberSystemUiController()
                val state = remember { SnackbarHostState() }
                val messageState by message.observeAsState()

                // Sets both system bars to the theme surface colour with dark icons when first
                // composed. onDispose does nothing, so these colours are not restored when the
                // screen leaves composition.
                DisposableEffect(systemUiController) {
                    systemUiController.setStatusBarColor(
                        color = colors.surface,
                        darkIcons = true,
                    )
                    systemUiController.setNavigationBarColor(
                        color = colors.surface,
                        darkIcons = true,
                    )
                    onDispose { }
                }

                // Restarts each time the observed text changes. Null or blank values show nothing,
                // and that includes the reset posted before a save.
                LaunchedEffect(messageState) {
                    if (messageState.isNullOrBlank().not()) {
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // the clearing below runs only after it has gone.
                        state.showSnackbar(messageState ?: "")
                        // Clears the shown text so a repeated result changes the value again.
                        mutableMessage.value = ""
                    }
                }

                // The snackbar host is declared after the column, so it draws over it, anchored at
                // the bottom centre.
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ThemeAccessor.colors.surface),
                    ) {
                        // zIndex(1f) draws the bar above its sibling image wherever the two
                        // overlap.
                        TopAppBar(
                            title = shareTitleComposable,
                            modifier = Modifier
                                .heightIn(max = appBarHeight)
                                .zIndex(1f),
                            navigationIcon = {
                                IconButton(
                                    onClick = ::finish,
                                ) {
                                    // Tapping this back arrow calls finish, which closes the
                                    // screen.
                                    shareIconComposable()
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = ThemeAccessor.colors.surface,
                                navigationIconContentColor = ThemeAccessor.colors.onSurface,
                                titleContentColor = ThemeAccessor.colors.onSurface,
                            ),
                        )

                        // weight(1f) gives the image all the height left between the top bar and
                        // the button row, and FillHeight scales the image to that height. With the
                        // memory cache disabled, the picture is not served from a bitmap Coil kept
                        // in memory for this URI.
                        SubcomposeAsyncImage(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .weight(1f),
                            model = ImageRequest.Builder(context)
                                .data(shareUri.toString())
                                .memoryCachePolicy(CachePolicy.DISABLED).build(),
                            contentScale = ContentScale.FillHeight,
                            contentDescription = null,
                            loading = imageLoadingComposable,
                            success = imageSuccessComposable,
                            error = imageErrorComposable,
                        )

                        // Both buttons use weight(1f, true), so they split the row width equally
                        // with 16dp between them.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp, bottom = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // Acts only when the URI has a path. The suggested file name is that
                            // path's last segment, so a path of /images/share/a.png proposes
                            // a.png.
                            Button(
                                modifier = Modifier.weight(1f, true),
                                onClick = {
                                    analytics.track(AnalyticsEvent("Number_Save_clicked", emptyList()))
                                    shareUri?.path?.let {
                                        // The result of this picker returns to onActivityResult
                                        // with request code 1.
                                        startActivityForResult(
                                            Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                                                // CATEGORY_OPENABLE limits the picker to documents
                                                // that can be opened as streams, which the
                                                // openFileDescriptor call in onActivityResult
                                                // depends on.
                                                addCategory(Intent.CATEGORY_OPENABLE)
                                                type = "image/png"
                                                putExtra(
                                                    Intent.EXTRA_TITLE,
                                                    File(it).name ?: "img_share.png"
                                                )
                                            },
                                            1,
                                        )
                                    }
                                },
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = SecondaryButtonColor,
                                    contentColor = ThemeAccessor.colors.primary,
                                ),
                                shape = CircleShape,
                                contentPadding = PaddingValues(12.dp),
                            ) {
                                saveButtonComposable()
                            }
                            // Sends the same URI through ACTION_SEND, both as EXTRA_STREAM and as
                            // the data with a PNG type. Assigning flags grants the receiving app
                            // read access to that content URI. The chooser is created with a null
                            // title and lets the user pick the target app.
                            Button(
                                modifier = Modifier.weight(1f, true),
                                onClick = {
                                    analytics.track(AnalyticsEvent("Number_Share_clicked", emptyList()))
                                    val uri = shareUri
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_SEND
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                    intent.setDataAndType(uri, "image/png")
                                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    startActivity(
                                        Intent.createChooser(
                                            intent,
                                            null
                                        )
                                    )
                                },
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = ThemeAccessor.colors.primary,
                                    contentColor = ThemeAccessor.colors.onPrimary,
                                ),
                                shape = CircleShape,
                                contentPadding = PaddingValues(12.dp),
                            ) {
                                shareButtonComposable()
                            }
                        }
                    }

                    // Shows whatever the LaunchedEffect above passes to showSnackbar on this
                    // shared host state.
                    SnackbarHost(
                        hostState = state,
                        modifier = Modifier.align(Alignment.BottomCenter),
                    )
                }
            }
        }
    }
}

/*
 * The screen's fixed pieces. Apart from the icon and the error image, everything shown here is
 * hard-coded literal text, so it does not follow the device language.
 */
private val shareTitleComposable: @Composable () -> Unit = {
    Text("分享中獎號碼", fontSize = 17.sp, fontWeight = FontWeight.Bold)
}

private val shareIconComposable: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
}

/**
 * While Coil is loading, this fills the image area with a centred spinner.
 */
private val imageLoadingComposable: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = IMColorPalette.gray7)
    }
}

/** Everything drawn here comes from the scope; the Success state itself is not read. */
private val imageSuccessComposable: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit = {
    Image(painter = painter, contentDescription = contentDescription, contentScale = contentScale)
}

/**
 * In the error state, this shows a tinted box with a drawable above a message. weight(1f) lets the
 * drawable take the column height left after the text, and FillHeight scales it to that height.
 */
private val imageErrorComposable: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().background(IMColorPalette.swatch3),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.img_tree_colorless_sadness),
                contentDescription = null,
                modifier = Modifier.weight(1f),
                contentScale = ContentScale.FillHeight,
            )
            Text(
                "圖片載入失敗",
                color = IMColorPalette.swatch4,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The RowScope receiver matches the content slot of a Material 3 Button, so this value can be
 * passed as the save button's content.
 */
private val saveButtonComposable: @Composable RowScope.() -> Unit = {
    Text("儲存圖片", textAlign = TextAlign.Center, style = ThemeAccessor.typography.b16)
}

/**
 * Same shape as the save label, and used as the share button's content.
 */
private val shareButtonComposable: @Composable RowScope.() -> Unit = {
    Text("分享給朋友", textAlign = TextAlign.Center, style = ThemeAccessor.typography.b16)
}
