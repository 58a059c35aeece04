// Stand-in for the EBG host: a stored receipt of a download task.
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {
    private String fileLink;
    private String fileName;
    private String receiptJson;
}
