/*
 * Requests a single receipt file from the bank for an account, a transaction date and an order
 * number taken from the request, and unwraps the file from the reply. pack turns off response
 * logging on the shared context before the call, and parse turns it back on. parse then logs the
 * reply with its FileCont content filtered out, so pack must run before parse on the same context.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.api;

import static kd.ebg.receipt.banks.gxnx.dc.constant.GxnxDcConstants.RECEIPT_CODE;

import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.log.LogFilterUtil;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils.GxnxPacker;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils.GxnxParser;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

public class OneReceiptCreateImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    /**
     * Logs under the ReceiptFetchListImpl category rather than under this class.
     */
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptFetchListImpl.class);


    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return RECEIPT_CODE;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        String accNo = bankReceiptRequest.getAccNo();
        // The request string carries the order number that identifies the receipt.
        String orderNo = bankReceiptRequest.getRequestStr();
        LocalDate transDate = bankReceiptRequest.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return GxnxPacker.packOneReceiptCreate(accNo, transDateStr, orderNo);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String bankResponse) {
        EBContext.getContext().setRemoveWriteResponseLog(false);
        String responseStr = LogFilterUtil.getXmlLog(bankResponse, "FileCont");
        logger.info(responseStr);
        // This method checks no response code itself; it wraps whatever
        // GxnxParser.parseReceiptResponse returns as a success.
        return BankReceiptResponseEB.success(GxnxParser.parseReceiptResponse(bankResponse));
    }
}
