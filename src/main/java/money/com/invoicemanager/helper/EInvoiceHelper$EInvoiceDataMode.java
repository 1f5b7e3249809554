/*
 * Enumerates five e-invoice data modes; no behavior is attached to them.
 */
package money.com.invoicemanager.helper;

public enum EInvoiceHelper$EInvoiceDataMode {
    EInvoiceVerifyBarcode,
    EInvoiceBarcode,
    EInvoiceBarcodeLong,
    EInvoiceAutoSyn,
    EInvoice_PullToRefresh
}
