// Stand-in for the EBG host: gunzips a file.
package kd.ebg.receipt.common.core.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class GZFileUtils {
    public static boolean unGzFile(String srcPath, String destPath) {
        try (InputStream in = new GZIPInputStream(new FileInputStream(srcPath));
             OutputStream out = new FileOutputStream(destPath)) {
            in.transferTo(out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
