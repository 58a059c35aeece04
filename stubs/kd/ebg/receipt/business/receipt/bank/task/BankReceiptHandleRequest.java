// Stand-in for the EBG host: a receipt download task.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import lombok.Data;

@Data
public class BankReceiptHandleRequest {
    private Long taskId;
    private Integer taskStatus;
    private String accNo;
    private LocalDate transDate;
    private String bankVersionId;
}
