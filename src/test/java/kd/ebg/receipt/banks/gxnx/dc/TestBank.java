package kd.ebg.receipt.banks.gxnx.dc;

import gxnxbank.GxnxBankServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;

/** Starts the bank stand-in on a free port with the given transactions and points the request context at it. */
public class TestBank {
    /**
     * The request context is kept per thread, so this must run on the thread that later calls the
     * code under test.
     */
    public static void start(Path dir, String... transactions) throws IOException {
        GxnxMetaDataImpl meta = new GxnxMetaDataImpl();
        EBContext context = EBContext.getContext();
        context.setCharset(meta.getCharSet());
        context.setTimeOut(meta.getTimeOut());
        context.setIp("127.0.0.1");
        // Port 0 lets the server take any free port; the port it returns is where the context
        // sends requests.
        context.setPort(new GxnxBankServer(Files.write(dir.resolve("transactions.txt"), List.of(transactions))).start(0));
        // These keys are the login fields that the metadata declares.
        context.getBankParameters().put(GxnxMetaDataImpl.UserID, "U001");
        context.getBankParameters().put(GxnxMetaDataImpl.ErpNo, "E001");
    }
}
