/*
 * Shared codes: the bank version ID, the detail and receipt business codes, and an underscore
 * separator.
 */
package kd.ebg.receipt.banks.gxnx.dc.constant;

public interface GxnxDcConstants {
    String BANK_VERSION = "GXNX_DC";
    String DETAIL_CODE = "1004S";
    String RECEIPT_CODE = "5001S";
    String FILE_SPLIT = "_";
}
