/*
 * Builds the XML request messages sent to the bank: a history-detail page query and a single
 * receipt creation. Both public methods put a GXNXYQ root around a REQ element that holds a
 * REQHEAD from packReqHead and a REQBODY. They serialise it in the request charset and pass the
 * text to Tcommon.createCommonMsg for the length prefix. User and ERP numbers come from the
 * current request's bank parameters, so calls need that request context.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils;

import static kd.ebg.receipt.banks.gxnx.dc.constant.GxnxDcConstants.DETAIL_CODE;
import static kd.ebg.receipt.banks.gxnx.dc.constant.GxnxDcConstants.RECEIPT_CODE;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.api.HisDetailImpl;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;

import org.jdom2.Element;

public class GxnxPacker {
    static EBGLogger logger = EBGLogger.getInstance().getLogger(GxnxPacker.class);

    /**
     * 打包报文头
     */
    private static Element packReqHead(String transCode, String seqId) {
        Element head = new Element("REQHEAD");

        JDomUtils.addChild(head, "TranCode", transCode);

        JDomUtils.addChild(head, "UserID", RequestContextUtils.getBankParameterValue("UserID"));
        JDomUtils.addChild(head, "ErpNo", RequestContextUtils.getBankParameterValue("ErpNo"));
        // Both callers in this class pass an empty seqId, so TranSeq is always generated for them;
        // a non-empty value is used as given.
        if (StringUtils.isEmpty(seqId)) {
            JDomUtils.addChild(head, "TranSeq", getTranSeq(transCode));
        } else {//如果传了交易流水号(流水号唯一)
            JDomUtils.addChild(head, "TranSeq", seqId);
        }
        // Date and time come from the clock at packing time, not from the business date being
        // queried.
        JDomUtils.addChild(head, "TranDate", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(head, "TranTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
        JDomUtils.addChild(head, "ChannelID", "B2");
        return head;
    }

    /**
     * 交易流水号生成
     * TranSeq
     * 交易流水号格式：交易时间(yyyyMMddHHmmss)+ErpNo+交易码前4位+8位序号
     */
    private static String getTranSeq(String transCode) {
        // Worked example: a code 5001S contributes 5001, giving a 14-digit timestamp, the ErpNo,
        // 5001 and an 8-digit sequence; a code shorter than four characters makes substring throw.
        String dateStr = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        String ErpNo = RequestContextUtils.getBankParameterValue("ErpNo");
        String tranCode = transCode.substring(0, 4);
        StringBuilder sb = new StringBuilder();
        sb.append(dateStr).append(ErpNo).append(tranCode).append(Sequence.gen8Sequence());
        return sb.toString();
    }

    //打包根节点
    private static Element packRoot() {
        return JDomUtils.createRoot("GXNXYQ");
    }

    /**
     * 查询历史明细
     */
    public static String packHisDetail(BankDetailRequest request, String pageTag) {
        Element root = packRoot();
        Element req = JDomUtils.addChild(root, "REQ");
        Element reqHead = packReqHead(DETAIL_CODE, "");
        JDomUtils.addChild(req, reqHead);
        Element body = JDomUtils.addChild(req, "REQBODY");
        // Dates are sent as yyyyMMdd, pageTag becomes BeginNo (the starting record of this page),
        // and QryNo asks for HisDetailImpl.PAGE_SIZE records.
        String accNo = request.getAcnt().getAccNo();
        JDomUtils.addChild(body, "AcctNo", accNo);
        JDomUtils.addChild(body, "BeginDate", request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(body, "EndDate", request.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(body, "BeginNo", pageTag);
        JDomUtils.addChild(body, "QryNo", String.valueOf(HisDetailImpl.PAGE_SIZE));
        String encoding = RequestContextUtils.getCharset();
        String reqMsg = JDomUtils.root2String(root, encoding);
        return Tcommon.createCommonMsg(reqMsg);
    }

    /**
     * 回单创建（TransCode: 5001S）
     *
     * @param accNo        账号
     * @param transDateStr 交易日期
     * @param orderNo      交易流水号
     */
    public static String packOneReceiptCreate(String accNo, String transDateStr, String orderNo) {
        Element root = packRoot();
        Element req = JDomUtils.addChild(root, "REQ");
        Element reqHead = packReqHead(RECEIPT_CODE, "");
        JDomUtils.addChild(req, reqHead);
        Element body = JDomUtils.addChild(req, "REQBODY");
        JDomUtils.addChild(body, "AcctNo", accNo);
        // transDateStr is inserted without reformatting, unlike the dates in packHisDetail.
        JDomUtils.addChild(body, "TranDate", transDateStr);//交易日期
        JDomUtils.addChild(body, "SerSeqNo", orderNo);//交易流水号
        String encoding = RequestContextUtils.getCharset();
        String reqMsg = JDomUtils.root2String(root, encoding);
        return Tcommon.createCommonMsg(reqMsg);
    }
}
