// Stand-in for the EBG host: the host's own file-receipt service.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {
    @Override
    public String getDeveloper() {
        return "host";
    }

    @Override
    public String getBizCode() {
        return "FILE_RECEIPT";
    }

    @Override
    public String getBizDesc() {
        return "file receipt";
    }
}
