/*
 * Runs the receipt handler and the two bank calls end to end against StandInBank. The class setup
 * starts it on HTTP port 8090 and SFTP port 2222, serving stubs/bank/data. Host settings come from
 * example/host.properties, and the bank-login and receipt-store paths both point at one temporary
 * folder. All tests share JVM-wide system properties and the detail service's pending records, so
 * each test that adds records uses its own task id.
 */
import static org.junit.Assert.*;

import bank.StandInBank;

import java.io.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;

import kd.ebg.receipt.banks.icbc.opa.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.api.*;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ReceiptJobsTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static final String ACC = "6222000001";
    private static final LocalDate TODAY = LocalDate.now();

    @BeforeClass
    public static void startBank() throws IOException {
        // Host settings are loaded first, so the two path properties set next override any
        // same-named values in the file.
        ReceiptExample.host("example/host.properties");
        System.setProperty("bankLoginPath", folder.getRoot().getPath());
        System.setProperty("receiptStorePath", folder.getRoot().getPath());
        // The arguments are the data folder, HTTP port, SFTP port, user and password.
        StandInBank.main(new String[] {"stubs/bank/data", "8090", "2222", "bank", "secret"});
    }

    // Each detail's file and link, then the files in the bak folder.
    private static String doToday(long taskId) {
        String result = "";
        // Runs doBiz for the given task with today's date, so the handler downloads and unpacks
        // that task's pending files.
        for (DownloadListDetail detail : new BankReceiptDownloadImpl().doBiz(ReceiptExample.task(taskId, ACC, TODAY)).getList()) {
            result += detail.getFileName() + "<" + detail.getFileLink() + " ";
        }
        // The bak path ends in a single date folder, so element 0 of listFiles is taken. The
        // TreeSet sorts the file names so that the expected string does not depend on directory
        // listing order.
        return result + new TreeSet<>(Arrays.asList(new File(folder.getRoot(), "ICBC_OPA/bak/" + ACC).listFiles()[0].list()));
    }

    @Test
    public void matchTakesDownloadingFileTasksOfLoginsWithoutBatch() {
        BankReceiptDownloadImpl handler = new BankReceiptDownloadImpl();
        BankReceiptHandleRequest request = ReceiptExample.task(1, ACC, TODAY);
        assertTrue(handler.match(request));
        // A null request must give false, not an exception.
        assertFalse(handler.match(null));
        System.setProperty("batchDownloadLogins", "login1");
        // A login named in batchDownloadLogins is rejected; the property is cleared right after,
        // so later checks are not affected.
        assertFalse(handler.match(request));
        System.clearProperty("batchDownloadLogins");
        System.setProperty("receiptFormat", "json");
        // With receiptFormat set to json the task is rejected; this property and testEnv are not
        // cleared and stay set for later tests.
        assertFalse(handler.match(request));
        System.setProperty("testEnv", "true");
        // With testEnv true the task matches again, although receiptFormat is still json.
        assertTrue(handler.match(request));
        request.setTaskStatus(0);
        // Status 0 differs from DOWNLOADING's id, so the task is rejected; a null status must also
        // give false rather than throw.
        assertFalse(handler.match(request));
        request.setTaskStatus(null);
        assertFalse(handler.match(request));
    }

    @Test
    public void doBizDownloadsTodayByBankLoginOrSftpAndKeepsTheRest() throws IOException {
        System.setProperty("receiptAchieveWay", "bank_login");
        // The login folder is the account plus the yyyyMMdd date, e.g. 2026-12-16 becomes
        // 20261216.
        Path login = Files.createDirectories(Paths.get(folder.getRoot().getPath(), ACC, TODAY.toString().replace("-", "")));
        Files.copy(Paths.get("stubs/bank/data/receipts.zip"), login.resolve("receipts.zip"));
        // The upload flag is set after insert, which has an effect only because pending hands back
        // the stored object.
        ReceiptExample.pending(2, ACC, "old.pdf").setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        DownloadListDetail zip = ReceiptExample.pending(2, ACC, "receipts.zip");
        ReceiptExample.pending(2, ACC, "missing.zip");
        // For yesterday's date doBiz returns the pending records as they are; assertSame checks
        // that element 1 is the very same zip detail, not a copy.
        assertSame(zip, new BankReceiptDownloadImpl().doBiz(ReceiptExample.task(2, ACC, TODAY.minusDays(1))).getList().get(1));
        String unzipped = "today_a.pdf<receipts.zip today_b.pdf<receipts.zip [today_a.pdf, today_b.pdf]";
        // Today's run keeps old.pdf, which is already uploaded, with no link. It replaces
        // receipts.zip by its two entries, each linked to the zip name. It drops missing.zip,
        // which has no file at the bank login folder. The bak folder ends up holding only the two
        // PDFs.
        assertEquals("old.pdf<null " + unzipped, doToday(2));

        System.setProperty("receiptAchieveWay", "sftp");
        // Task 3 has only the zip, so the SFTP route must give the same two entries and the same
        // bak contents as the bank-login route.
        ReceiptExample.pending(3, ACC, "receipts.zip");
        assertEquals(unzipped, doToday(3));
    }

    @Test
    public void detailReadsEveryPageOfTheDayAndThrowsForAnUnknownAccount() {
        // StandInBank answers at most two records per page, so three records for the day take two
        // requests: tag "" gives records 0 and 1 with next tag "2", then tag "2" gives record 2
        // with an empty tag.
        List<?> details = new DetailImpl().detail(ACC, LocalDate.of(2026, 12, 16));
        assertEquals(3, details.size());
        // The amount 30.00 keeps its two decimals because the parser builds the BigDecimal from
        // the bank's text.
        assertEquals("DetailInfo(accNo=6222000001, transDate=2026-12-16, amount=30.00, oppAccName=Gamma, explanation=refund, onlySequence=S3)",
                details.get(2).toString());
        try {
            // An account with no records at the bank gets a failed answer, which the parser turns
            // into a RuntimeException carrying the bank's message.
            new DetailImpl().detail("6222000009", TODAY);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("账号不存在"));
        }
    }

    @Test
    public void downloadReceiptAnswersWhetherTheBankHoldsTheSequence() {
        // S1 belongs to the account in the bank's data, so the download succeeds; S5 matches none
        // of its records, so the result is false.
        assertTrue(new OneReceiptDownloadImpl().downloadReceipt(ACC, "S1", "pdf"));
        assertFalse(new OneReceiptDownloadImpl().downloadReceipt(ACC, "S5", "pdf"));
    }
}
