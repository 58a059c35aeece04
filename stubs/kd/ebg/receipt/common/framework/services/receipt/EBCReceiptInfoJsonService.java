// Stand-in for the EBG host: the receipt JSON service (nothing of it is called).
package kd.ebg.receipt.common.framework.services.receipt;

public class EBCReceiptInfoJsonService {
}
