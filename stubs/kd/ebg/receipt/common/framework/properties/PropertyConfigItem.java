// Stand-in for the EBG host: one configurable property.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
