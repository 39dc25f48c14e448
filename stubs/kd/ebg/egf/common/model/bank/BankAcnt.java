// Host stand-in.
package kd.ebg.egf.common.model.bank;

@lombok.Data
public class BankAcnt {
  private String accNo;
}
