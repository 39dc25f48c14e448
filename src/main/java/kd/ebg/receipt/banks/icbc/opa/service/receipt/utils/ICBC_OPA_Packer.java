/*
 * Builds the request bodies for the two bank calls. One is the account-history query, built from a
 * detail request plus a page tag. The other is the single-receipt download, built from an account,
 * a sequence and a file type. Both methods only copy values across; only the dates are
 * reformatted.
 */
package kd.ebg.receipt.banks.icbc.opa.service.receipt.utils;

import com.icbc.api.request.MybankEnterpriseTradeLdownebillqryRequestV1.MybankEnterpriseTradeLdownebillqryRequestBizV1;
import com.icbc.api.request.MybankEnterpriseTradeQhisdRequestV1.MybankEnterpriseTradeQhisdRequestBizV1;

import java.time.format.DateTimeFormatter;

import kd.ebg.receipt.business.detail.bank.BankDetailRequest;

public class ICBC_OPA_Packer {

    public static MybankEnterpriseTradeQhisdRequestBizV1 packer(BankDetailRequest bankDetailRequest, String pageTag) {
        MybankEnterpriseTradeQhisdRequestBizV1 bizContent = new MybankEnterpriseTradeQhisdRequestBizV1();
        // The request's header and its account must be non-null, otherwise this chain throws a
        // NullPointerException.
        bizContent.setAccount(bankDetailRequest.getHeader().getAcnt().getAccNo());
        // BASIC_ISO_DATE writes 2026-12-16 as 20261216, so plain string comparison of two such
        // dates follows date order.
        bizContent.setBeginDate(bankDetailRequest.getStartDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        bizContent.setEndDate(bankDetailRequest.getEndDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        // For the first page this is the empty tag from DetailPage; for later pages it is the
        // previous response's nextTag.
        bizContent.setNextTag(pageTag);
        return bizContent;
    }

    public static MybankEnterpriseTradeLdownebillqryRequestBizV1 packerReceipt(String accNo, String onlySequence, String fileType) {
        MybankEnterpriseTradeLdownebillqryRequestBizV1 bizContent = new MybankEnterpriseTradeLdownebillqryRequestBizV1();
        bizContent.setAccount(accNo);
        bizContent.setOnlySequence(onlySequence);
        bizContent.setFileType(fileType);
        return bizContent;
    }
}
