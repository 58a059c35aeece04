package kd.ebg.receipt.banks.gxnx.dc.service.receipt.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

import kd.ebg.receipt.banks.gxnx.dc.TestBank;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.common.model.DetailInfo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GxnxBankApiTest {
    static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    /**
     * Filled with S01 to S12 by startBank; JUnit makes a new instance for each test method, so the
     * list never holds values from two runs.
     */
    List<String> expectedSeqs = new ArrayList<>();

    @BeforeEach
    void startBank(@TempDir Path dir) throws Exception {
        List<String> lines = new ArrayList<>();
        // Dated the day before DAY, so a query of DAY alone must leave it out.
        lines.add("6228001|20261130|S00|1.00|C|6228100|前一天");
        for (int i = 1; i <= 12; i++) {
            String seq = String.format("S%02d", i);
            expectedSeqs.add(seq);
            // For i = 12 this writes 6228001|20261201|S12|12.00|D|6228112|对方12, which the asserts
            // on the twelfth detail check; even i gives D and odd i gives C.
            lines.add("6228001|20261201|" + seq + "|" + i + ".00|" + (i % 2 == 0 ? "D" : "C") + "|62281" + i + "|对方" + i);
        }
        // Same day but another account, so it tests that the query filters by account.
        lines.add("6228002|20261201|T01|9.00|C|6228001|其他账户");
        TestBank.start(dir, lines.toArray(new String[0]));
    }

    @Test
    void historyDetailReturnsTheWholeDayAcrossPages() {
        List<DetailInfo> details = new HisDetailImpl().queryTransDetail("6228001", DAY, DAY);
        assertEquals(expectedSeqs, details.stream().map(DetailInfo::getReversed1).collect(Collectors.toList()));
        DetailInfo twelfth = details.get(11);
        assertEquals("6228112", twelfth.getOppAccNo());
        assertEquals("对方12", twelfth.getOppAccName());
        assertEquals("D", twelfth.getReversed2());
        assertEquals("12.00", twelfth.getReversed3());
        assertTrue(twelfth.getJson().contains("\"SerSeqNo\":\"S12\""), twelfth.getJson());
    }

    @Test
    void historyDetailOfAnAccountTheBankDoesNotKnowOrOfADayWithoutTransactionsIsEmpty() {
        assertTrue(new HisDetailImpl().queryTransDetail("9999999", DAY, DAY).isEmpty());
        assertTrue(new HisDetailImpl().queryTransDetail("6228001", DAY.plusDays(1), DAY.plusDays(1)).isEmpty());
    }

    @Test
    void receiptCreateReturnsTheTransactionsReceiptFile() throws Exception {
        Map<String, String> data = createReceipt("S07");
        assertEquals("S07.gz", data.get("FileName"));
        // FileCont arrives as 76-character lines joined by the two characters backslash and n; the
        // n would otherwise be decoded as base64 data, so those pairs are removed before decoding.
        byte[] gz = Base64.getMimeDecoder().decode(data.get("FileCont").replace("\\n", ""));
        String receipt = new String(new GZIPInputStream(new ByteArrayInputStream(gz)).readAllBytes(), Charset.forName("GBK"));
        assertTrue(receipt.contains("S07") && receipt.contains("7.00") && receipt.contains("对方7"), receipt);
    }

    @Test
    void receiptCreateOfAReceiptTheBankDoesNotHaveThrowsTheBanksMessage() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> createReceipt("NONE"));
        assertTrue(e.getMessage().contains("回单不存在: NONE"), e.getMessage());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> createReceipt(String serSeqNo) {
        BankReceiptRequest request = BankReceiptRequest.builder().accNo("6228001").transDate(DAY).requestStr(serSeqNo).build();
        return (Map<String, String>) new OneReceiptCreateImpl().doBiz(request).getData();
    }
}
