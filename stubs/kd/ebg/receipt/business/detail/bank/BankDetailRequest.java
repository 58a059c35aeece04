// Stand-in for the EBG host: a request for an account's transactions.
package kd.ebg.receipt.business.detail.bank;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankDetailRequest {
    private Acnt acnt;
    private LocalDate startDate;
    private LocalDate endDate;

    @Data
    @AllArgsConstructor
    public static class Acnt {
        private String accNo;
    }
}
