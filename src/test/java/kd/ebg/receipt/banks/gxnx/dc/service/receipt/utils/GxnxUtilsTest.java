/*
 * Checks two helpers: the builder of length-prefixed messages, and the guard that refuses a
 * receipt file name leading out of its temp folder.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GxnxUtilsTest {
    @Test
    void commonMsgPrefixesTheBodysByteLengthInTheContextCharset() {
        EBContext.getContext().setCharset("GBK");
        // In GBK, <a> and </a> take 7 bytes and each of the two characters takes 2, giving 11,
        // padded to eight digits.
        assertEquals("00000011<a>农信</a>", Tcommon.createCommonMsg("<a>农信</a>"));
    }

    @Test
    void receiptFileNameLeadingOutOfTheTempFolderIsRefused(@TempDir Path dir) throws Exception {
        Path temp = Files.createDirectories(dir.resolve("temp"));
        Map<String, String> map = Map.of("FileName", "../escaped.gz", "FileCont", "");
        assertFalse(GzipUtil.handleReceiptFileContent(temp.toString(), map, dir.toString(), "r.pdf"));
        assertFalse(Files.exists(dir.resolve("escaped.gz")));
    }
}
