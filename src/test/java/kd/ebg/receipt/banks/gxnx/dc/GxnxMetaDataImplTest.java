/*
 * Checks the fixed metadata that GxnxMetaDataImpl reports to the host. It covers the bank version
 * ID, the names, TCP with GBK and a timeout of 3, the two extra login keys in that order, the
 * three business classes in that order, and the version ID held by its property config.
 */
package kd.ebg.receipt.banks.gxnx.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;

import org.junit.jupiter.api.Test;

class GxnxMetaDataImplTest {
    @Test
    void tellsTheHostTheBanksMetadata() throws Exception {
        // The object is built by reflection through the no-argument constructor, so the test fails
        // if no such constructor can be reached from this package.
        GxnxMetaDataImpl meta = GxnxMetaDataImpl.class.getDeclaredConstructor().newInstance();
        assertEquals("GXNX_DC", meta.getBankVersionID());
        assertEquals("广西农信", meta.getBankName());
        assertEquals("GXNX", meta.getBankShortName());
        assertEquals("TCP", meta.getExchangeProtocol());
        assertEquals("GBK", meta.getCharSet());
        assertEquals(3, meta.getTimeOut());
        assertEquals(List.of("UserID", "ErpNo"),
                meta.getBankLoginExtraConfig().stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        assertEquals(List.of(ReceiptFetchListImpl.class, BankReceiptDownloadImpl.class, FileReceiptImpl.class),
                meta.getBizImplClasses());
        assertEquals("GXNX_DC", meta.getPropertyConfig().getBankVersionID());
    }
}
