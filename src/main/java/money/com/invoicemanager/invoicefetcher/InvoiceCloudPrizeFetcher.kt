/*
 * Downloads an invoice period's prize file over HTTP, stores it in app-private storage with two
 * companion files (its ETag and the raw SHA-1 of its bytes), and reads it back either line by line
 * or whole. The getOrFetch methods first read the stored ETag, then call
 * fetchAndSaveCloudInvoicePrize, which downloads only when the stored ETag does not contain the
 * remote one, then read the local copy. saveToDiskWithMetaData writes the content first, then the
 * ETag, then the hash computed while streaming. ensureCloudPrizeFileHealthy later recomputes that
 * hash to detect a changed file, while validateCloudPrizeFileHealth only looks for a marker
 * string.
 */
package money.com.invoicemanager.invoicefetcher

import android.content.Context
import java.io.IOException
import java.util.NoSuchElementException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.com.invoicemanager.base.domain.await
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.HashingSink
import okio.buffer
import okio.sink
import okio.source

object InvoiceCloudPrizeFetcher {

    /**
     * The Boolean result of deleteFile is ignored, so deleting a file that does not exist is
     * silently a no-op.
     */
    fun deleteCloudPrizeFile(context: Context, filename: String) {
        context.deleteFile(filename)
    }

    suspend fun checkCloudPrizeFileExist(
        context: Context,
        invoicePeriod: InvoicePeriod
    ) = withContext(Dispatchers.IO) {
        // Checks only that the path exists and is a regular file; an empty or truncated file still
        // yields true.
        context.getFileStreamPath(invoicePeriod.cloudFileName).let { file ->
            file.isFile && file.exists()
        }
    }

    suspend fun validateCloudPrizeFileHealth(
        context: Context,
        invoicePeriod: InvoicePeriod
    ) = withContext(Dispatchers.IO) {
        // Any failure, such as a missing file or a read error, is reported as false instead of
        // being thrown.
        try {
            readFromDiskBuffered(context, invoicePeriod.cloudFileName).contains("ROBIN_GOOD")
        } catch (e: Exception) {
            false
        }
    }

    suspend fun ensureCloudPrizeFileHealthy(
        context: Context,
        invoicePeriod: InvoicePeriod
    ) = withContext(Dispatchers.IO) {
        // The SHA-1 file holds raw digest bytes, so they are hex-encoded here to compare with the
        // hex string that readFromDiskVerified computes; a missing SHA-1 file makes openFileInput
        // throw.
        context.openFileInput(invoicePeriod.cloudFileSha1Name).source().buffer().use { source ->
            source.readByteString()
        }.hex().let { sha1Hash ->
            measureTimeAndLog("validateAndReadFromDiskBuffered_${invoicePeriod.cloudFileName}") {
                // Throws IllegalArgumentException when the recomputed hash differs, so the content
                // is returned only when it matches the stored digest.
                readFromDiskVerified(context, invoicePeriod.cloudFileName, sha1Hash)
            }.run {
                measureTimeAndLog("stringBuffer_append_${invoicePeriod.cloudFileName}") {
                    StringBuffer().append(this)
                }
            }
        }
    }

    suspend fun fetchAndSaveCloudInvoicePrize(
        context: Context,
        okHttpClient: OkHttpClient,
        invoicePeriod: InvoicePeriod,
        currentETag: String?
    ) = fetchCloudInvoicePrizeInternal(context, okHttpClient, invoicePeriod) { eTag, response ->
        val responseBody = response.body ?: throw NoSuchElementException("Response Body is null")
        // Only download again when the stored ETag does not match the remote one
        if (currentETag?.contains(eTag) != true) {
            // With no stored ETag, currentETag?.contains(eTag) is null, and null != true, so the
            // file is downloaded; the match is a substring test, so a stored "abc123" skips a
            // remote "abc".
            streamAndSaveCloudInvoicePrize(
                context,
                responseBody,
                invoicePeriod,
                eTag
            )
        }
    }

    private suspend fun fetchCloudInvoicePrizeInternal(
        context: Context,
        okHttpClient: OkHttpClient,
        invoicePeriod: InvoicePeriod,
        resultBlock: suspend (String, Response) -> Unit
    ) {
        val request = invoicePeriod.buildCloudInvoiceRequest()
        val response = okHttpClient.newCall(request).await()
        // The response is closed before throwing so its connection is released; code and url are
        // still readable afterwards.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Incorrect Response received! Code: ${response.code} InvoicePeriod: $invoicePeriod url: ${request.url}")
        }
        // Strips quotes and the weak-validator prefix, so a header W/"abc" becomes abc, matching
        // the form saved to the ETag file.
        val eTag = response.headers["etag"]?.replace("\"", "")?.replace("W/", "")
            ?: run {
                response.close()
                throw NoSuchElementException("ETag is null")
            }

        // use closes the response after resultBlock returns or throws, so the block must finish
        // reading the body inside it.
        response.use { resultBlock(eTag, it) }
    }

    suspend fun getOrFetchCloudInvoicePrizeByLine(
        context: Context,
        invoicePeriod: InvoicePeriod,
        block: suspend (String) -> Unit
    ) {
        val httpClient = createHttpClient()
        // A missing or unreadable ETag file becomes null, which forces a fresh download.
        val currentETag = runCatching {
            readFromDiskBuffered(context, invoicePeriod.cloudFileETagName)
        }.getOrNull()?.toString()

        fetchAndSaveCloudInvoicePrize(context, httpClient, invoicePeriod, currentETag)
        readCloudInvoicePrizeByLine(context, invoicePeriod, block)
    }

    suspend fun getOrFetchCloudInvoicePrizeByWhole(
        context: Context,
        invoicePeriod: InvoicePeriod
    ): StringBuffer {
        val httpClient = createHttpClient()
        val currentETag = runCatching {
            readFromDiskBuffered(context, invoicePeriod.cloudFileETagName)
        }.getOrNull()?.toString()

        fetchAndSaveCloudInvoicePrize(context, httpClient, invoicePeriod, currentETag)
        return readCloudInvoicePrizeByWhole(context, invoicePeriod)
    }


    /**
     * Each getOrFetch call builds its own client with default settings.
     */
    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder()
            .build()
    }

    private suspend fun readCloudInvoicePrizeByLine(
        context: Context,
        invoicePeriod: InvoicePeriod,
        block: suspend (String) -> Unit
    ) = withContext(Dispatchers.IO) {
        // generateSequence stops at the first null from readUtf8Line, which happens at end of
        // file; the last line is passed on even without a trailing newline.
        context.getFileStreamPath(invoicePeriod.cloudFileName)
            .source().buffer().use { source ->
                generateSequence { source.readUtf8Line() }.forEach { line ->
                    block(line)
                }
            }
    }

    suspend fun readCloudInvoicePrizeByWhole(
        context: Context,
        invoicePeriod: InvoicePeriod
    ) = withContext(Dispatchers.IO) {
        readFromDiskBuffered(context, invoicePeriod.cloudFileName)
    }


    /**
     * Drains the entire file into the sink and returns the sink's accumulated text, so the whole
     * file is held in memory.
     */
    private fun readFromDiskBuffered(context: Context, filename: String): StringBuffer {
        return context.openFileInput(filename).source().buffer().use { source ->
            val buffer = StringBufferSink()
            source.readAll(buffer)
            buffer.stringBuffer
        }
    }

    private fun readFromDiskVerified(
        context: Context,
        filename: String,
        sha1Hash: String
    ): StringBuffer {
        val buffer = StringBufferSink()
        // Bytes pass through the hashing sink into the buffer, so the digest covers exactly what
        // was read.
        val sha1 = HashingSink.sha1(buffer)
        context.openFileInput(filename).source().buffer().use { source ->
            source.readAll(sha1)
            val calculatedSha1Hash = sha1.hash.hex()
            if (calculatedSha1Hash != sha1Hash) {
                throw IllegalArgumentException("File's sha1: $calculatedSha1Hash \nExpected sha1: $sha1Hash")
            }
        }
        return buffer.stringBuffer
    }


    fun writeSourceToDisk(context: Context, filename: String, source: BufferedSource) {
        // MODE_PRIVATE replaces any existing file; on an IOException the partial file is deleted
        // before the exception is rethrown.
        context.openFileOutput(filename, Context.MODE_PRIVATE).use { outputStream ->
            val bufferedSink = outputStream.sink().buffer()
            try {
                bufferedSink.use { sink ->
                    sink.writeAll(source)
                }
            } catch (ex: IOException) {
                deleteCloudPrizeFile(context, filename)
                throw ex
            }
        }
    }

    private fun saveToDiskWithMetaData(context: Context, period: InvoicePeriod, eTag: String, source: BufferedSource) {
        val fileName = period.cloudFileName
        val eTagFileName = period.cloudFileETagName
        val fileSha1Name = period.cloudFileSha1Name
        // The SHA-1 is computed on the bytes as they are written, so the file never has to be read
        // back to hash it.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStream ->
            val shaHashingSink = HashingSink.sha1(outputStream.sink())
            val bufferedSink = shaHashingSink.buffer()
            try {
                measureTimeAndLog("saveToDiskAndHash-bufferedSinkWriting") {
                    // Closing the buffered sink flushes every buffered byte through the hashing
                    // sink, which must happen before the hash is read.
                    bufferedSink.use { sink ->
                        sink.writeAll(source)
                    }
                }
            } catch (ex: IOException) {
                deleteCloudPrizeFile(context, fileName)
                throw ex
            }
            /**
             * Write eTag to Disk: it's our validation mechanism ensuring not corrupted file
             */
            try {
                eTag.toByteArray().inputStream().source().buffer().use { eTagSource ->
                    writeSourceToDisk(context, eTagFileName, eTagSource)
                }
            } catch (ex: IOException) {
                deleteCloudPrizeFile(context, eTagFileName)
                throw ex
            }

            /**
             * Write the sha1 of the CloudPrize file to its sha1 file,
             * ensureCloudPrizeFileHealthy compares it with the real sha1
             */
            try {
                // Stored as raw bytes rather than hex; ensureCloudPrizeFileHealthy hex-encodes
                // them when reading.
                val sha1Hash = shaHashingSink.hash.toByteArray()
                sha1Hash.inputStream().source().buffer().use { sha1Source ->
                    writeSourceToDisk(context, fileSha1Name, sha1Source)
                }
            } catch (ex: IOException) {
                deleteCloudPrizeFile(context, fileSha1Name)
                throw ex
            }
        }
    }

    private suspend fun streamAndSaveCloudInvoicePrize(
        context: Context,
        responseBody: ResponseBody,
        invoicePeriod: InvoicePeriod,
        eTag: String
    ) {
        // Closing this source in use closes the response body, even though the response is closed
        // again later by its own use block.
        val source: BufferedSource = responseBody.source()
        withContext(Dispatchers.IO) {
            measureTimeAndLog("suspend fetchAndSaveCloudInvoicePrize") {
                // It closes responseBody automatically here
                source.use { bufferedSource ->
                    saveToDiskWithMetaData(context, invoicePeriod, eTag, bufferedSource)
                }
            }
        }
    }

}
