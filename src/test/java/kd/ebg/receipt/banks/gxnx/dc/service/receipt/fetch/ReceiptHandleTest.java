package kd.ebg.receipt.banks.gxnx.dc.service.receipt.fetch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.gxnx.dc.TestBank;
import kd.ebg.receipt.banks.gxnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReceiptHandleTest {
    @TempDir
    Path dir;

    @BeforeEach
    void startBank() throws Exception {
        // Set before each test so the steps store under this test's temporary folder, where the
        // asserts read from storage/GXNX_DC/<account>/<yyyyMMdd>.
        System.setProperty("ebg.receipt.storage", dir.resolve("storage").toString());
        // S1 appears twice with identical fields, S2 has no counterparty, and S3 is on the next
        // day, so the fetch of 1 December must leave it out.
        TestBank.start(dir,
                "6228001|20261201|S1|10.00|C|6228100|甲公司",
                "6228001|20261201|S1|10.00|C|6228100|甲公司",
                "6228001|20261201|S2|5.00|D||",
                "6228001|20261202|S3|1.00|C|6228100|甲公司");
    }

    @Test
    void fetchListStoresEveryReceiptOfTheDayAsAFile() throws Exception {
        ReceiptFetchListImpl impl = new ReceiptFetchListImpl();
        BankReceiptHandleRequest request = task(TaskStatus.PROCESSING, LocalDate.of(2026, 12, 1));
        assertTrue(impl.match(request));
        List<DownloadListDetail> list = impl.doBiz(request).getData();

        // Names run account_date_serial_amount_counterparty_flag_ followed by .pdf; the duplicate
        // S1 gets _0001 before .pdf, and S2 has e in the counterparty place.
        assertEquals(List.of("6228001_20261201_S1_10.00_6228100_C_.pdf", "6228001_20261201_S1_10.00_6228100_C__0001.pdf",
                "6228001_20261201_S2_5.00_e_D_.pdf"), list.stream().map(DownloadListDetail::getFileName).collect(Collectors.toList()));
        Path folder = dir.resolve("storage/GXNX_DC/6228001/20261201");
        for (DownloadListDetail detail : list) {
            String receipt = new String(Files.readAllBytes(folder.resolve(detail.getFileLink())), Charset.forName("GBK"));
            // The third field of the name is the serial number, for example S2 from
            // 6228001_20261201_S2_5.00_e_D_.pdf.
            String serSeqNo = detail.getFileName().split("_")[2];
            assertTrue(receipt.contains("流水号: " + serSeqNo), receipt);
            assertTrue(detail.getReceiptJson().contains("\"SerSeqNo\":\"" + serSeqNo + "\""));
        }
        assertFalse(Files.exists(dir.resolve("storage/GXNX_DC/batch/20261201")), "the temp folder is removed");
    }

    @Test
    void fetchListOfADayWithoutTransactionsThrows() {
        ReceiptFetchListImpl impl = new ReceiptFetchListImpl();
        // A DOWNLOADING task must not match the fetch step, unlike the PROCESSING task above.
        assertFalse(impl.match(task(TaskStatus.DOWNLOADING, LocalDate.of(2026, 12, 3))));
        // 3 December has no transactions, and the step throws instead of returning an empty list.
        assertThrows(ReceiptException.class, () -> impl.doBiz(task(TaskStatus.PROCESSING, LocalDate.of(2026, 12, 3))));
    }

    @Test
    void downloadReturnsTheListStoredForTheTask() {
        BankReceiptDownloadImpl impl = new BankReceiptDownloadImpl();
        BankReceiptHandleRequest request = task(TaskStatus.DOWNLOADING, LocalDate.of(2026, 12, 1));
        // The context is one per thread, so this flag holds for the match calls that follow in
        // this test.
        EBContext.getContext().setReceiptFormatFile(false);
        assertFalse(impl.match(request), "only when receipts are files");
        EBContext.getContext().setReceiptFormatFile(true);
        assertTrue(impl.match(request));
        assertFalse(impl.match(task(TaskStatus.PROCESSING, LocalDate.of(2026, 12, 1))));

        List<DownloadListDetail> stored = List.of(new DownloadListDetail());
        // Saved under task 42 through the service bean; doBiz must return an equal list for that
        // id.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(request.getTaskId(), stored);
        assertEquals(stored, impl.doBiz(request).getData());
    }

    private static BankReceiptHandleRequest task(TaskStatus status, LocalDate day) {
        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        request.setTaskId(42L);
        request.setTaskStatus(status.getId());
        request.setAccNo("6228001");
        request.setTransDate(day);
        request.setBankVersionId("GXNX_DC");
        return request;
    }
}
