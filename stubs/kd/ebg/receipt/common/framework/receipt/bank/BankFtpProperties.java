// Host stand-in.
package kd.ebg.receipt.common.framework.receipt.bank;

@lombok.Data
public class BankFtpProperties {
  private String receiptAchieveWay;
  private String ftpPath;
}
