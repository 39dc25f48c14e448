// Host stand-in.
package kd.ebg.receipt.business.detail.bank;

import java.time.LocalDate;

import kd.ebg.egf.common.framework.bank.info.BankHeader;

@lombok.Data
public class BankDetailRequest {
  private BankHeader header;
  private LocalDate startDate;
  private LocalDate endDate;
}
