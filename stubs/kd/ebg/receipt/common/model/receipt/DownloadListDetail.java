// Host stand-in.
package kd.ebg.receipt.common.model.receipt;

import java.time.LocalDate;

import lombok.*;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DownloadListDetail {
  private long refId;
  private String accNo;
  private LocalDate transDate;
  private String fileName;
  private String fileLink;
  private int uploadFlag;
}
