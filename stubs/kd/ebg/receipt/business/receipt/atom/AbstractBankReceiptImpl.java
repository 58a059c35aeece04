// Stand-in for the EBG host: asks the bank for one receipt.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.communication.TcpSender;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        return parse(request, TcpSender.send(pack(request)));
    }
}
