// Host stand-in.
package kd.ebg.receipt.business.receipt.entity;

import lombok.*;

@Getter
@AllArgsConstructor
public enum TaskStatus {
  DOWNLOADING(2);

  private final int id;
}
