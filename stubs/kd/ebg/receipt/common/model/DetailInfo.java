// Stand-in for the EBG host: a transaction detail.
package kd.ebg.receipt.common.model;

import lombok.Data;

@Data
public class DetailInfo {
    private String oppAccNo;
    private String oppAccName;
    private String reversed1;
    private String reversed2;
    private String reversed3;
    private String json;
}
