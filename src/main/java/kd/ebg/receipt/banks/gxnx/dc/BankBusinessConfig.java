/*
 * Property configuration for the GXNX_DC bank version, which reports that version ID and declares
 * no configurable property items.
 */
package kd.ebg.receipt.banks.gxnx.dc;

import static kd.ebg.receipt.banks.gxnx.dc.constant.GxnxDcConstants.BANK_VERSION;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return BANK_VERSION;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // A fresh empty list is returned on each call, so this bank exposes no extra property
        // settings.
        return Lists.newArrayList();
    }

}
