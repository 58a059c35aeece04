/*
 * Turns one account's bank transaction details for a single date into downloaded PDF receipt
 * files, and returns the list of saved file entries. doBiz first queries the day's details through
 * HisDetailImpl. For each detail it asks OneReceiptCreateImpl for the receipt by the detail's bank
 * serial number, then hands the returned map to GzipUtil, which decodes and unpacks it into the
 * account's backup folder. A single BankReceiptRequest is shared across the loop, and only its
 * request string changes per detail. The services must be set by init before use, and doBiz calls
 * init itself.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.fetch;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.api.HisDetailImpl;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.api.OneReceiptCreateImpl;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils.GzipUtil;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 回单列表获取
 *
 */
public class ReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptFetchListImpl.class);
    public DownloadListDetailService downloadListDetailService;
    public DownloadTaskService downloadTaskService;

    /**
     * Fetches both services from the Spring context on every call; the request argument is not
     * read.
     */
    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        downloadTaskService = SpringContextUtil.getBean(DownloadTaskService.class);
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "RECEIPT_FETCHLIST";
    }

    public String getBizDesc() {
        return "";
    }

    /**
     * Accepts only non-null requests whose task status equals the PROCESSING id; a missing status
     * is rejected before any comparison is made.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null)
            return false;
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        //银行账号
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);

        List<DownloadListDetail> result = new ArrayList(1);
        HisDetailImpl impl = new HisDetailImpl();
        // Start and end date are both transDate, so exactly one day is queried.
        List<DetailInfo> queryTransDetail = impl.queryTransDetail(accNo, transDate, transDate);
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest
                .builder()
                .transDate(request.getTransDate())
                .accNo(request.getAccNo())
                .build();
        // An empty detail list ends the task with an exception instead of an empty success, so no
        // receipt request is ever sent.
        if (queryTransDetail.isEmpty())
            throw new ReceiptException(ResManager.loadKDString("没有回单记录","ReceiptFetchListImpl_0","ebg-receipt-banks-bbgb-dc", new Object[0]));
        OneReceiptCreateImpl oneReceiptCreate = new OneReceiptCreateImpl();
        //临时文件存放路径
        String tempPath = FileStorageUtil.getFileBatchBakPathByTransDate(request.getBankVersionId(), transDateStr);
        //文件存放路径
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(request.getBankVersionId(), accNo, transDateStr);
        //记录相同文件名前缀出现的次数
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(1);
        // countMap holds, per file-name prefix, the last serial used; the first file with a given
        // prefix gets no suffix and is recorded as 0.
        for (DetailInfo detailInfo : queryTransDetail) {
            // reversed1, reversed2 and reversed3 are read as serial number, debit/credit flag and
            // amount, the same slots GxnxParser.parseDetail fills.
            String hostFlowNo = detailInfo.getReversed1();
            String amount = detailInfo.getReversed3();
            String cdFlag = detailInfo.getReversed2();
            String oppAccNo = detailInfo.getOppAccNo();
            String json = detailInfo.getJson(); //获取回单数据明细的json数据
            // A placeholder keeps the counterparty segment of the file name non-empty when the
            // account is missing.
            if (EBGStringUtils.isEmpty(oppAccNo)) {
                oppAccNo = "e";
            }
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            StringBuilder fileName = new StringBuilder();
            fileName.append(accNo).append("_");
            fileName.append(transDateStr).append("_");
            fileName.append(hostFlowNo).append("_");
            fileName.append(amount).append("_");
            fileName.append(oppAccNo).append("_");
            fileName.append(cdFlag).append("_");
            // The shared request is pointed at this detail's serial number before the receipt call
            // below; the same object is reused for every detail.
            bankReceiptRequest.setRequestStr(hostFlowNo);
            String filePre = fileName.toString();
            // Worked example: the second detail with prefix A_ gets serial 1 and is named
            // A__0001.pdf, because the prefix already ends in an underscore; a third one becomes
            // A__0002.pdf.
            if (countMap.containsKey(filePre)) {
                int serial = countMap.get(filePre) + 1;
                countMap.put(filePre, serial);
                fileName.append("_").append(String.format("%04d", serial));
            } else {
                countMap.put(filePre, 0);
            }
            fileName.append(".pdf");
            String receiptName = fileName.toString();
            // This call sits outside the try block, so an exception from it propagates out of
            // doBiz and ends the remaining iterations.
            BankReceiptResponseEB receiptResponseEB = (BankReceiptResponseEB) oneReceiptCreate.doBiz(bankReceiptRequest);
            Map<String, String> map = (Map<String, String>) receiptResponseEB.getData();
            try {
                // Only receipts that decode and unpack successfully are added; a false result or
                // any Throwable leaves the detail out, and the loop goes on with the next one.
                if (GzipUtil.handleReceiptFileContent(tempPath, map, bakFilePath, receiptName)) {
                    downloadListDetail.setFileLink(receiptName);//下载回单记录
                    downloadListDetail.setFileName(receiptName);//账号_交易日期_流水号_金额_对方账号_借贷标志_[_序号].pdf
                    downloadListDetail.setReceiptJson(json);
                    result.add(downloadListDetail);
                }
            } catch (Throwable e) {
                logger.error("银行接口返回的文件流内容" + map.get("FileCont"), e);
            }
        }
        // Removes the batch temp folder once every detail has been handled.
        FileCommonUtils.deleteFile(tempPath);
        return BankReceiptHandleResponseEB.success(result);
    }
}
