// Host stand-in; 0 is a new detail.
package kd.ebg.receipt.common.constant;

import lombok.*;

@Getter
@AllArgsConstructor
public enum UploadStatusEnum {
  UPLOAD_SUCCESS(1);

  private final int id;
}
