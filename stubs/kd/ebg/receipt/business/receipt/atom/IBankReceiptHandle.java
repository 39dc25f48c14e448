// Host stand-in.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.task.*;

public interface IBankReceiptHandle {
  boolean match(BankReceiptHandleRequest request);

  BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request);
}
