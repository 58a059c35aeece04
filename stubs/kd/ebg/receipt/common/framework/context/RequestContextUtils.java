// Stand-in for the EBG host: reads the receipt format from the request context.
package kd.ebg.receipt.common.framework.context;

import kd.ebg.egf.common.context.EBContext;

public class RequestContextUtils {
    public static boolean receiptFormatIsFile() {
        return EBContext.getContext().isReceiptFormatFile();
    }
}
