/*
 * Reads the bank's XML responses back into objects: the history-detail reply becomes a list of
 * DetailInfo, and the receipt reply becomes a map of file fields. Both parse the text with the
 * request charset and check RESPHEAD/RspCode against 000000 before reading RESPBODY. They differ
 * on a non-success code: detail parsing logs it and returns an empty list, while receipt parsing
 * throws a service exception carrying the bank's code and message. An empty response string makes
 * both throw.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class GxnxParser {
    static EBGLogger logger = EBGLogger.getInstance().getLogger(GxnxParser.class);

    /**
     * 交易明细响应解析
     */
    public static List<DetailInfo> parseDetail(BankDetailRequest request, String rspStr) {
        if (StringUtils.isEmpty(rspStr)) {
            logger.info("交易明细查询银行响应内容为空");
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("交易明细查询银行响应内容为空。","GxnxParser_4","ebg-receipt-banks-gxnx-dc", new Object[0]));
        }
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(rspStr, encoding);
        Element resp = JDomUtils.getChildElement(root, "RESP");

        Element head = JDomUtils.getChildElement(resp, "RESPHEAD");
        String rspCode = head.getChildText("RspCode");
        String rspMsg = head.getChildText("RspMsg");

        List<DetailInfo> detailInfos = new ArrayList<>(16);
        String tranCode = JDomUtils.getChildText(head, "TranCode");
        String userID = JDomUtils.getChildText(head, "UserID");
        String tranSeq = JDomUtils.getChildText(head, "TranSeq");

        // The comparison ignores case; any other code, including a missing RspCode, returns the
        // still-empty list, which is the same result the caller gets for a day with no records.
        if (!"000000".equalsIgnoreCase(rspCode)) {
            logger.info("查询交易明细返回非成功交易码。银行返回:" + rspCode + ", " + rspMsg);
            return detailInfos;
        }
        Element body = JDomUtils.getChildElement(resp, "RESPBODY");
        Element MAININF = JDomUtils.getChildElement(body, "MAININF");
        String SumNo = JDomUtils.getChildText(MAININF, "SumNo");//总笔数
        String RetNo = JDomUtils.getChildText(MAININF, "RetNo");//本次查询笔数

        // A reply without a LIST element yields an empty list rather than an error, and only PARAM
        // children are read as rows.
        Element listElement = body.getChild("LIST");
        List<Element> list = listElement == null ? new ArrayList<>() : listElement.getChildren("PARAM");
        for (int i = 0; i < list.size(); i++) {
            DetailInfo detail = new DetailInfo();
            Element row = list.get(i);

            String RecAcctNo = row.getChildText("RecAcctNo");//对方账号
            String RecAcctName = row.getChildText("RecAcctName");//对方账户名
            String amount = row.getChildText("TranAmt");//金额
            String dcFlag = row.getChildText("CDFlag");//收付标志
            String serSeqNo = row.getChildText("SerSeqNo");//交易流水号

            // Serial number, CDFlag and TranAmt go into reversed1, reversed2 and reversed3 as raw
            // text; ReceiptFetchListImpl reads them from these slots to build file names and to
            // request receipts.
            detail.setOppAccNo(RecAcctNo);
            detail.setOppAccName(RecAcctName);
            detail.setReversed1(serSeqNo);
            detail.setReversed2(dcFlag);
            detail.setReversed3(amount);
            //保存回单数据明细json
            String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(row);
            detail.setJson(jsonStr);
            detailInfos.add(detail);
        }
        return detailInfos;
    }

    /**
     * 回单接口返回报文解析
     */
    public static Map<String, String> parseReceiptResponse(String rspStr) {
        if (StringUtils.isEmpty(rspStr)) {
            logger.info("回单接口请求银行响应内容为空");
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("回单接口请求银行响应内容为空。","GxnxParser_5","ebg-receipt-banks-gxnx-dc", new Object[0]));
        }
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(rspStr, encoding);
        Element resp = JDomUtils.getChildElement(root, "RESP");

        Element head = JDomUtils.getChildElement(resp, "RESPHEAD");
        String rspCode = head.getChildText("RspCode");
        String rspMsg = head.getChildText("RspMsg");
        if (!"000000".equalsIgnoreCase(rspCode)) {
            logger.info("回单接口请求返回非成功交易码。银行返回:" + rspCode + ", " + rspMsg);
            String errorMsg = rspCode + ", " + rspMsg;
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("回单接口请求返回非成功交易码，银行返回:%s。","GxnxParser_6","ebg-receipt-banks-gxnx-dc", new Object[0]),errorMsg)) ;
        }
        Element body = JDomUtils.getChildElement(resp, "RESPBODY");
        // The three values are copied as raw element text, and a missing element puts null in the
        // map; GzipUtil later reads FileName and FileCont from it.
        String FileName = body.getChildText("FileName");
        String FileList = body.getChildText("FileList");
        String FileCont = body.getChildText("FileCont");
        Map<String, String> map = Maps.newHashMapWithExpectedSize(1);
        map.put("FileName", FileName);
        map.put("FileList", FileList);
        map.put("FileCont", FileCont);
        return map;
    }
}
