// The host platform's part: loads the settings, runs J3 and J4, then J1 and J2 for task 1 dated today.
import java.io.*;
import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.api.*;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptExample {
    // Args: settings file, accNo, detail date (yyyy-MM-dd), onlySequence, zip name.
    public static void main(String[] args) throws IOException {
        // Must run first, so the settings and the EBContext bank version and login are set before
        // any call below.
        host(args[0]);
        // LocalDate.parse accepts only the ISO form, so any other date text throws
        // DateTimeParseException here.
        System.out.println("J3: " + new DetailImpl().detail(args[1], LocalDate.parse(args[2])));
        System.out.println("J4: " + new OneReceiptDownloadImpl().downloadReceipt(args[1], args[3], "pdf"));
        // Registers the zip as a detail under refId 1, the same task id that the two requests
        // below carry, and dates it today like them.
        pending(1, args[1], args[4]);
        BankReceiptDownloadImpl handler = new BankReceiptDownloadImpl();
        System.out.println(handler.getBizCode() + ": " + handler.getBizDesc());
        System.out.println("J1: " + handler.match(task(1, args[1], LocalDate.now())));
        System.out.println("J2: " + handler.doBiz(task(1, args[1], LocalDate.now())).getList());
    }

    static void host(String settingsFile) throws IOException {
        // Properties.load adds the file's keys to the JVM system properties, replacing any of the
        // same name already set.
        System.getProperties().load(new FileInputStream(settingsFile));
        EBContext.getContext().setBankVersionID("ICBC_OPA");
        EBContext.getContext().setBankLoginID("login1");
    }

    static DownloadListDetail pending(long taskId, String accNo, String fileName) {
        DownloadListDetail detail = new DownloadListDetail(taskId, accNo, LocalDate.now(), fileName, null, 0);
        SpringContextUtil.getBean(DownloadListDetailService.class).insert(detail);
        return detail;
    }

    static BankReceiptHandleRequest task(long taskId, String accNo, LocalDate transDate) {
        // The version and login here repeat the values host puts in EBContext, so a change to one
        // must be made to the other.
        return new BankReceiptHandleRequest(taskId, TaskStatus.DOWNLOADING.getId(), transDate, accNo, "ICBC_OPA", "login1");
    }
}
