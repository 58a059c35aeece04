// Stand-in for the EBG host: a login field of the bank.
package kd.ebg.egf.common.model.bank.login;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankLoginConfig {
    private String key;
    private String name;
    private String description;
    private String defaultValue;
    private boolean required;
    private boolean encrypted;
}
