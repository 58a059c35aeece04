// Stand-in for the EBG host: the folders where receipts are stored, made on request.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;
import java.nio.file.Paths;

public class FileStorageUtil {
    private static String folder(String... parts) {
        String root = System.getProperty("ebg.receipt.storage",
                Paths.get(System.getProperty("java.io.tmpdir"), "ebg-receipt").toString());
        File dir = Paths.get(root, parts).toFile();
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getFileBatchBakPathByTransDate(String bankVersionId, String transDate) {
        return folder(bankVersionId, "batch", transDate);
    }

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String transDate) {
        return folder(bankVersionId, accNo, transDate);
    }
}
