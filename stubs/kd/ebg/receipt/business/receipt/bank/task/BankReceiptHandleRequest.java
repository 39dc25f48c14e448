// Host stand-in.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import lombok.*;

@Data
@AllArgsConstructor
public class BankReceiptHandleRequest {
  private long taskId;
  private Integer taskStatus;
  private LocalDate transDate;
  private String accNo;
  private String bankVersionId;
  private String bankLoginId;
}
