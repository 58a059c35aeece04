// Stand-in for the EBG host: queries an account's transactions page by page.
package kd.ebg.receipt.business.detail.atomic;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.communication.TcpSender;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.model.DetailInfo;

public abstract class AbstractDetailImpl implements IDetail {
    private String currentPage = "0";
    private boolean lastPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = String.valueOf(currentPage);
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate) {
        BankDetailRequest request = new BankDetailRequest(new BankDetailRequest.Acnt(accNo), startDate, endDate);
        setCurrentPage(getFirstPage());
        setLastPage(false);
        List<DetailInfo> details = new ArrayList<>();
        do {
            details.addAll(parse(request, TcpSender.send(pack(request))).getDetails());
        } while (isSupportPage() && !isLastPage());
        return details;
    }
}
