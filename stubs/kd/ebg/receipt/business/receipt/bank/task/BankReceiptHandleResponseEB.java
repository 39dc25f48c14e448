// Host stand-in.
package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

@lombok.Data(staticConstructor = "success")
public class BankReceiptHandleResponseEB {
  private final List<DownloadListDetail> list;
}
