/*
 * Stores a receipt delivered as Base64 text. The text is decoded into a compressed file in a
 * temporary folder, that file is unpacked with GZFileUtils into the target folder under a chosen
 * name, and the intermediate file is then deleted. The bank's file name must resolve inside the
 * temporary folder before anything is written.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.utils.FileCommonUtils;

import java.util.Base64;

public class GzipUtil {
    static final EBGLogger logger = EBGLogger.getInstance().getLogger(GzipUtil.class);

    /**
     * 将BASE64编码字符串 转换成文件
     *
     * @param fileContent 文件内容，BASE64编码字符串
     * @param filepath    生成本地文件路径及名称
     */
    public static boolean base64ToFile(String fileContent, String filepath) {
        // Creation errors are ignored because the FileOutputStream below also creates the file; a
        // real write failure surfaces there as an IOException and returns false.
        File file = FileCommonUtils.getFileByPath(filepath);
        if (!file.exists()) {
            try {
                boolean isCreate = file.createNewFile();
                logger.info("{}-文件是否创建成功：{}", file.getName(), isCreate);
            } catch (Throwable ignore) {
                //创建失败时继续尝试写入
            }
        }
        // The MIME decoder skips line separators; invalid Base64 throws IllegalArgumentException,
        // which the IOException handler does not catch.
        Base64.Decoder decoder = Base64.getMimeDecoder();
        try (FileOutputStream out = new FileOutputStream(file);
             ByteArrayInputStream in = new ByteArrayInputStream(decoder.decode(fileContent))) {
            byte[] buffer = new byte[1024];
            int byteread = 0; // 读取的字节数
            while ((byteread = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteread);
            }
            out.flush();
            return true;
        } catch (IOException ioe) {
            logger.error(ioe.getMessage());
            return false;
        }
    }

    /**
     * 处理回单文件内容(base64 解码 -> 解压 -> 删除中间文件)
     *
     * @param tempPath    临时存放目录
     * @param map         文件相关信息
     * @param bakFilePath 文件存放目录
     * @param newFileName 文件存放在本地的名称
     */
    public static boolean handleReceiptFileContent(String tempPath, Map<String,String> map, String bakFilePath, String newFileName) {
        String FileName = map.get("FileName");
        String FileCont = map.get("FileCont");
        //中间压缩文件存放路径
        String tarFilePath = tempPath + File.separator + FileName;
        // Worked example: tempPath /tmp/b with FileName ../x.gz resolves to /tmp/x.gz, which lies
        // outside /tmp/b/, so the receipt is rejected before decoding.
        if (!isInsideDir(tempPath, tarFilePath)) {
            logger.error("回单文件名不合法：" + FileName);
            return false;
        }
        //去除内容中的字面量 "\n"
        FileCont = FileCont.replace("\\n","");
        if (base64ToFile(FileCont, tarFilePath)) {
            File tarFile = FileCommonUtils.getFileByPath(tarFilePath);
            // The intermediate file is deleted only when unpacking succeeds.
            if (GZFileUtils.unGzFile(tarFilePath, bakFilePath + File.separator + newFileName)) {
                FileCommonUtils.deleteFile(tarFile);
                return true;
            }
        }
        return false;
    }

    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String base = new File(dirPath + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            String target = new File(filePath).getCanonicalPath();
            // Canonical paths resolve .. and links first, and the length check rejects a path that
            // is the folder itself.
            return target.startsWith(base) && target.length() > base.length();
        } catch (IOException e) {
            return false;
        }
    }
}
