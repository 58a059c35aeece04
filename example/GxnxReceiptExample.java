// The start: does the EBG host's part for the GXNX plug-in. It reads the metadata, fills the request
// context, and runs a receipt task through the plug-in's services: PROCESSING (fetch and store), then DOWNLOADING.
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gxnx.dc.GxnxMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class GxnxReceiptExample {
    /** GxnxReceiptExample bankHost bankPort accNo yyyyMMdd UserID ErpNo */
    public static void main(String[] args) throws Exception {
        // The metadata object supplies the printed bank details, the charset and time-out copied
        // into the context, and the service classes that run later scans.
        GxnxMetaDataImpl meta = new GxnxMetaDataImpl();
        System.out.printf("Bank: %s (%s, %s), %s/%s, time-out %d s%n", meta.getBankName(), meta.getBankVersionID(),
                meta.getBankVersionName(), meta.getExchangeProtocol(), meta.getCharSet(), meta.getTimeOut());
        for (BankLoginConfig login : meta.getBankLoginExtraConfig()) {
            System.out.printf("Login field: %s (%s)%n", login.getKey(), login.getName());
        }

        EBContext context = EBContext.getContext();
        context.setCharset(meta.getCharSet());
        context.setTimeOut(meta.getTimeOut());
        // Arguments are read by position: host, port, account, date, UserID, ErpNo. With fewer
        // than six, this throws ArrayIndexOutOfBoundsException only after the metadata lines have
        // printed; a non-numeric port fails in parseInt.
        context.setIp(args[0]);
        context.setPort(Integer.parseInt(args[1]));
        // The context is filled completely before the first run call, so every service built there
        // is created after these values are set.
        context.getBankParameters().put(GxnxMetaDataImpl.UserID, args[4]);
        context.getBankParameters().put(GxnxMetaDataImpl.ErpNo, args[5]);
        context.setReceiptFormatFile(true);

        BankReceiptHandleRequest request = new BankReceiptHandleRequest();
        request.setTaskId(1L);
        request.setAccNo(args[2]);
        // BASIC_ISO_DATE takes the compact eight-digit form; anything else throws
        // DateTimeParseException.
        request.setTransDate(LocalDate.parse(args[3], DateTimeFormatter.BASIC_ISO_DATE));
        request.setBankVersionId(meta.getBankVersionID());

        request.setTaskStatus(TaskStatus.PROCESSING.getId());
        List<DownloadListDetail> fetched = run(meta, request);
        // Fetched details are saved under task id 1 before listing; the folder on the next line is
        // built from the raw args[3] string, not the parsed date.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(request.getTaskId(), fetched);
        String folder = FileStorageUtil.getFileBakPathByAccNoAndDate(meta.getBankVersionID(), args[2], args[3]);
        System.out.println("Stored in " + folder + ":");
        for (DownloadListDetail detail : fetched) {
            // File.length() gives 0 for a name missing from the folder, so a zero size can mean
            // the file was never stored.
            System.out.printf("  %s (%d bytes)%n", detail.getFileName(), new File(folder, detail.getFileName()).length());
        }

        // The same request is reused with only its status changed, so match in run can pick a
        // different service.
        request.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        System.out.println("Downloaded list of task " + request.getTaskId() + ":");
        for (DownloadListDetail detail : run(meta, request)) {
            System.out.println("  " + detail.getFileLink() + " " + detail.getReceiptJson());
        }
    }

    /** As the host does: the first of the plug-in's services whose match takes the task does it. */
    private static List<DownloadListDetail> run(GxnxMetaDataImpl meta, BankReceiptHandleRequest request) throws Exception {
        // Services are tried in the order getBizImplClasses returns them, each built fresh through
        // its no-argument constructor; one that is missing or inaccessible throws here.
        for (Class<? extends IBankService> cls : meta.getBizImplClasses()) {
            IBankService service = cls.getDeclaredConstructor().newInstance();
            if (service instanceof IBankReceiptHandle handle && handle.match(request)) {
                return handle.doBiz(request).getData();
            }
        }
        // Reached when no class matches, including an empty class list.
        throw new IllegalStateException("no service takes task status " + request.getTaskStatus());
    }
}
