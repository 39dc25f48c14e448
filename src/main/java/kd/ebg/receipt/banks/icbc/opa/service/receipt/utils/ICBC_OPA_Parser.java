/*
 * Turns one page of the account-history response into DetailInfo records and throws when the bank
 * reports a failure.
 */
package kd.ebg.receipt.banks.icbc.opa.service.receipt.utils;

import com.icbc.api.response.MybankEnterpriseTradeQhisdResponseV1;
import com.icbc.api.response.MybankEnterpriseTradeQhisdResponseV1.MybankEnterpriseTradeQhisdResponseRdV1;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.model.DetailInfo;

public class ICBC_OPA_Parser {

    public static List<DetailInfo> parse(BankDetailRequest bankDetailRequest, MybankEnterpriseTradeQhisdResponseV1 response) {
        // A failed response becomes a RuntimeException whose message is the bank's return message;
        // the test checks this for an unknown account.
        if (!response.isSuccess()) {
            throw new RuntimeException(response.getReturnMsg());
        }
        List<DetailInfo> detailList = new ArrayList<>(16);
        // Every record of the page is converted in order; a null records array would throw a
        // NullPointerException here.
        for (MybankEnterpriseTradeQhisdResponseRdV1 record : response.getRecords()) {
            DetailInfo detail = new DetailInfo();
            // The account comes from the request, not from the record, so every detail carries the
            // account that was queried.
            detail.setAccNo(bankDetailRequest.getHeader().getAcnt().getAccNo());
            // The date must be in yyyyMMdd form: "20261216" gives 2026-12-16, and any other form
            // throws DateTimeParseException.
            detail.setTransDate(LocalDate.parse(record.getDate(), DateTimeFormatter.BASIC_ISO_DATE));
            // The amount text keeps its scale: "30.00" stays 30.00 and does not become 30.
            // Non-numeric text throws NumberFormatException.
            detail.setAmount(new BigDecimal(record.getAmount()));
            detail.setOppAccName(record.getOppAccName());
            // The bank's summary field is stored as the explanation.
            detail.setExplanation(record.getSummary());
            detail.setOnlySequence(record.getOnlySequence());
            detailList.add(detail);
        }
        return detailList;
    }
}
