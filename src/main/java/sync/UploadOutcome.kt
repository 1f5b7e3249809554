package sync

/**
 * What came of uploading the member cards after one local change.
 */
sealed class UploadOutcome {
    object Idle : UploadOutcome()
    object Localized : UploadOutcome()
    object TimeStored : UploadOutcome()
    object Uploaded : UploadOutcome()
}
