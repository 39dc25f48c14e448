/*
 * Runs the download step of receipt tasks for the ICBC open-platform bank. `match` accepts only
 * requests in DOWNLOADING status, with file-format receipts or a test environment, whose bank
 * login does not do batch download. `doBiz` calls `init` to fetch its services, then loads the
 * task's download details. For a transaction date of today, it fetches each not-yet-uploaded zip
 * by SFTP or the bank API into a backup directory keyed by account and date. It then unzips the
 * zip and renames every extracted entry with a "today_" prefix. For any other date it returns the
 * stored details unchanged.
 */
package kd.ebg.receipt.banks.icbc.opa.service.receipt;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.core.utils.GZFileUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    /**
     * Both services are null until `init` fills them from the Spring context, so `doBiz` calls
     * `init` before touching them.
     */
    public DownloadListDetailService downloadListDetailService;
    public EBCReceiptInfoJsonService receiptInfoJsonService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        // Requests in any other task state are left to other handlers.
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        // File-format receipts are required, except in a test environment, where the request
        // passes this check regardless of format.
        if (!RequestContextUtils.receiptFormatIsFile() && !FileCommonUtils.isTestEnv()) {
            return false;
        }
        //银行登录支持批量下载时，不执行
        String bankVersion = EBContext.getContext().getBankVersionID();
        String bankLogin = EBContext.getContext().getBankLoginID();
        if (RequestContextUtils.isSupportBatchDownloadByBankLogin(bankVersion, bankLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);

        long taskId = request.getTaskId();
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);

        // Only a transaction date equal to the server's current date triggers a fetch from the
        // bank; past dates take the else branch and return the stored list as it is.
        boolean isToday = request.getTransDate().isEqual(LocalDate.now());
        if (isToday) {
            String transDateStr = request.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE);
            String accNo = request.getAccNo();
            //增加账号+日期的bak的子目录
            String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(request.getBankVersionId(), accNo, transDateStr);
            // The connection stays null unless the receipt way is "sftp", and the finally block
            // passes this same reference to `close` in either case.
            ChannelSftp sftp = null;

            try {
                BankFtpProperties ftpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, request.getBankLoginId());
                if (ftpProperties.getReceiptAchieveWay().equals("sftp")) {
                    //长链接判断和重连
                    if (SFTPUtils.getInstance().isAbort(sftp)) {
                        sftp = SFTPUtils.getInstance().getSftp();
                    }
                }
                // Collects both details kept as they are and the new per-file details built by
                // `doTodayTask`.
                List<DownloadListDetail> result = new ArrayList<>(1);
                for (DownloadListDetail detail : downloadListDetails) {

                    // Details already marked as uploaded are returned without downloading again,
                    // so a rerun of the task does not fetch them a second time.
                    if (detail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                        result.add(detail);
                        continue;
                    }

                    // A detail whose download, unzip or move fails adds nothing here, so it is
                    // missing from the response; a zip holding three files that all move adds
                    // three entries in its place.
                    List<DownloadListDetail> subResult = doTodayTask(detail, bakFilePath, sftp, ftpProperties);
                    result.addAll(subResult);
                }
                return BankReceiptHandleResponseEB.success(result);
            } finally {
                SFTPUtils.getInstance().close(sftp);
            }
        } else {
            return BankReceiptHandleResponseEB.success(downloadListDetails);
        }
    }

    /**
     * 日获取处理，先下载到bak目录，再规则命名
     */
    public List<DownloadListDetail> doTodayTask(DownloadListDetail detail, String bakFilePath, ChannelSftp sftp, BankFtpProperties ftpProperties) {

        String accNo = detail.getAccNo();
        String zipName = detail.getFileName();

        String sftpPath = ftpProperties.getFtpPath();
        // An empty configured path falls back to the server root "/".
        sftpPath = EBGStringUtils.isNotEmpty(sftpPath) ? sftpPath : "/";
        boolean downloaded = false;

        List<String> fileList = new ArrayList<>(1);
        List<DownloadListDetail> result = new ArrayList<>(1);

        // Only the "sftp" and "bank_login" ways download anything; any other value leaves
        // `downloaded` false and the method returns an empty list.
        if (ftpProperties.getReceiptAchieveWay().equals("sftp")) {
            downloaded = SFTPUtils.getInstance().downloadSingleFile(sftpPath, zipName, bakFilePath, sftp);
        }
        if (ftpProperties.getReceiptAchieveWay().equals("bank_login")) {
            BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, detail.getTransDate());
            downloaded = bankReceiptApiUtil.downloadReceiptFile(zipName, bakFilePath);
        }

        if (downloaded) {
            File zipFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + zipName);
            if (zipFile.exists()) {
                // Entry names are read from the archive before extraction, because they are used
                // to find the extracted files in the backup directory.
                fileList = FileCommonUtils.readZipFiles(zipFile.getPath());
                if (GZFileUtils.unZipFiles(zipFile.getPath(), bakFilePath)) {
                    for (String receiptFileName : fileList) {
                        File receiptFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + receiptFileName);
                        // For example, an entry "a.pdf" is renamed to "today_a.pdf" in the same
                        // backup directory.
                        String newFileName = "today_" + receiptFile.getName();
                        if (FileCommonUtils.moveFile(receiptFile, bakFilePath, newFileName)) {
                            DownloadListDetail downloadListDetail = new DownloadListDetail();
                            // The new record links back to its source zip through `fileLink` and
                            // carries only these two fields; account and date are not copied from
                            // `detail`.
                            downloadListDetail.setFileLink(zipName);
                            downloadListDetail.setFileName(newFileName);
                            result.add(downloadListDetail);
                            // The extracted original is deleted only after a successful move.
                            FileCommonUtils.deleteFile(receiptFile);
                        }

                    }
                    // The zip is removed only when unzipping succeeded; a failed unzip leaves it
                    // in the backup directory and returns no entries.
                    FileCommonUtils.deleteFile(zipFile);
                }

            }

        }
        return result;
    }

    public String getDeveloper() {
        return null;
    }

    /**
     * Fixed code that identifies this handler.
     */
    public String getBizCode() {
        return "ICBC_OPA_BankReceiptDownload";
    }

    public String getBizDesc() {
        // Loads the localized description by key from this bank module's resource group.
        return ResManager.loadKDString("中国工商银行开放平台版回单文件下载。", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-icbc-opa");
    }

}
