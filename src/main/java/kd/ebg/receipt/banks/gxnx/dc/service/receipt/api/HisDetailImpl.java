/*
 * Pages through historical account detail. pack builds each request from the current page marker,
 * and parse reads the reply, moves the marker on and decides whether another page is needed. The
 * marker starts at 1 and grows by PAGE_SIZE after each parse, so it acts as a starting record
 * position rather than a page number. Paging stops on an error code or on a short page.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.api;

import static kd.ebg.receipt.banks.gxnx.dc.constant.GxnxDcConstants.DETAIL_CODE;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils.GxnxPacker;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils.GxnxParser;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class HisDetailImpl extends AbstractDetailImpl implements IDetail {

    /**
     * Records in a full page and the step for the page marker; a reply with fewer records ends
     * paging.
     */
    public static final int PAGE_SIZE = 10;
    EBGLogger logger = EBGLogger.getInstance().getLogger(HisDetailImpl.class);

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        String currentPage = this.getCurrentPage();
        // A marker of 0 is moved to 1, matching getFirstPage, because the sequence here starts at
        // 1.
        if("0".equalsIgnoreCase(currentPage)){
            setCurrentPage(1);
        }
        return GxnxPacker.packHisDetail(bankDetailRequest, this.getCurrentPage());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        String pageTag = this.getCurrentPage();
        // The marker is advanced before the reply is checked, so 1 becomes 11, then 21. A marker
        // that is not numeric throws NumberFormatException.
        setCurrentPage(String.valueOf(Integer.parseInt(pageTag) + PAGE_SIZE));
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        Element resp = JDomUtils.getChildElement(root, "RESP");
        Element head = JDomUtils.getChildElement(resp, "RESPHEAD");
        String rspcode = JDomUtils.getChildText(head, "RspCode");
        // Any code other than 000000 stops paging, but the reply is still handed to the parser
        // below.
        if (!"000000".equals(rspcode)) {
            setLastPage(true);
        } else {
            Element body = JDomUtils.getChildElement(resp, "RESPBODY");
            Element MAININF = JDomUtils.getChildElement(body, "MAININF");
            String totalRecords = JDomUtils.getChildText(MAININF, "SumNo");
            String returnRecords = JDomUtils.getChildText(MAININF, "RetNo"); // 本次返回记录数
            // A missing or empty RetNo counts as 0 and so marks the last page. For example, RetNo
            // 7 gives 7 < 10, the last page, while RetNo 10 asks for another page.
            int retRecords = Integer.parseInt(StringUtils.isEmpty(returnRecords) ? "0" : returnRecords);
            logger.info("明细查询总笔数SumNo：{}" +
                            "明细查询本次返回成功笔数RetNo：{} 广西农信社是否是最后一页：{}",
                    totalRecords, returnRecords, retRecords < PAGE_SIZE);
            setLastPage(retRecords < PAGE_SIZE);
        }
        List<DetailInfo> detailInfoList = GxnxParser.parseDetail(request, responseStr);
        return new EBBankDetailResponse(detailInfoList);
    }

    @Override
    public String getDeveloper() {
        return "lw";
    }

    @Override
    public String getBizCode() {
        return DETAIL_CODE;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("历史明细查询", "HisDetailImpl_0", "ebg-receipt-banks-gxnx-dc", new Object[0]);
    }

    @Override
    public boolean isSupportPage() {
        return true;
    }

    @Override
    public int getFirstPage() {
        return 1;
    }
}
