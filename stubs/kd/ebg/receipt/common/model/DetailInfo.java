// Host stand-in.
package kd.ebg.receipt.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;

@lombok.Data
public class DetailInfo {
  private String accNo;
  private LocalDate transDate;
  private BigDecimal amount;
  private String oppAccName;
  private String explanation;
  private String onlySequence;
}
