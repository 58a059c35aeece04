/*
 * Registers the GXNX_DC bank version with the receipt framework. It sets the base connection
 * settings, display names and description, two extra login fields, and the service classes that
 * handle receipts. The framework fills the template's fields through baseConfigInit and
 * metaDataInit. getBizImplClasses wires in the list-fetch, download and file-receipt services, and
 * getPropertyConfig hands back the empty BankBusinessConfig.
 */
package kd.ebg.receipt.banks.gxnx.dc;

import static kd.ebg.receipt.banks.gxnx.dc.constant.GxnxDcConstants.BANK_VERSION;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class GxnxMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Keys under which the two extra login fields are registered in getBankLoginExtraConfig.
     */
    public static final String UserID = "UserID";
    public static final String ErpNo = "ErpNo";


    @Override
    public void baseConfigInit() {
        // Requests go over TCP, and text is encoded as GBK.
        this.setExchangeProtocol("TCP");
        this.setTimeOut(3);
        this.setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {
        this.setBankName(ResManager.loadKDString("广西农信", "GxnxMetaDataImpl_0", "ebg-receipt-banks-gxnx-dc", new Object[0]));
        this.setBankVersionID(BANK_VERSION);
        this.setBankShortName("GXNX");
        this.setBankVersionName(ResManager.loadKDString("广西农信银企直联版", "GxnxMetaDataImpl_1", "ebg-receipt-banks-gxnx-dc", new Object[0]));
        this.setDescription(ResManager.loadKDString("广西农信", "GxnxMetaDataImpl_0", "ebg-receipt-banks-gxnx-dc", new Object[0]));
        // No key names are declared for this bank; the list is empty, not null.
        this.setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // There are two fields: the customer code that ties the company to its digital
        // certificate, and the company code assigned by the credit union. Each has an empty
        // default, and its label and help text are multi-language resources.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(UserID, new MultiLangEnumBridge("客户代码", "GxnxMetaDataImpl_2", "ebg-receipt-banks-gxnx-dc"), new MultiLangEnumBridge("唯一标识企业的代码，与数字证书关联。", "GxnxMetaDataImpl_3", "ebg-receipt-banks-gxnx-dc"), "", false, false), BankLoginConfigUtil.getMlBankLoginConfig(ErpNo, new MultiLangEnumBridge("企业代号", "GxnxMetaDataImpl_4", "ebg-receipt-banks-gxnx-dc"), new MultiLangEnumBridge("信用社分配给企业的代号", "GxnxMetaDataImpl_5", "ebg-receipt-banks-gxnx-dc"), "", false, false));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // These three classes are the services the framework may dispatch to for this bank.
        return Lists.newArrayList(ReceiptFetchListImpl.class, BankReceiptDownloadImpl.class, FileReceiptImpl.class);
    }

    @Override
    public boolean showAchieveWay() {
        // Returns false, so the achieve-way option is not offered for this bank.
        return false;
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

}
