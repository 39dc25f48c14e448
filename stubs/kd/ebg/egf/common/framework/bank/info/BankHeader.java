// Host stand-in.
package kd.ebg.egf.common.framework.bank.info;

import kd.ebg.egf.common.model.bank.BankAcnt;

@lombok.Data
public class BankHeader {
  private BankAcnt acnt;
}
