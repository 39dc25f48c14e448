/*
 * Queries ICBC open-platform transaction history for one account on one day and returns every
 * parsed detail across all result pages. It builds a `BankDetailRequest` whose start and end dates
 * are both the given date. It then loops: packs the body with the current page tag, sends it
 * through the client from `GetStore`, and parses the response into `DetailInfo` records.
 * `DetailPage` supplies the next tag and decides when to stop. Any failure is logged and rethrown
 * as a service exception.
 */
package kd.ebg.receipt.banks.icbc.opa.service.receipt.api;

import com.icbc.api.DefaultIcbcClient;
import com.icbc.api.request.MybankEnterpriseTradeQhisdRequestV1;
import com.icbc.api.response.MybankEnterpriseTradeQhisdResponseV1;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.utils.GetStore;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.utils.ICBC_OPA_Packer;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.utils.ICBC_OPA_Parser;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.model.DetailInfo;

import net.sf.json.JSONObject;

public class DetailImpl {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(DetailImpl.class);

    public List<DetailInfo> detail(String accNo, LocalDate transDate) {
        //组装request
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        BankHeader header = new BankHeader();
        header.setAcnt(acnt);
        BankDetailRequest bankDetailRequest = new BankDetailRequest();
        // Start and end are the same date, so the query covers a single day.
        bankDetailRequest.setStartDate(transDate);
        bankDetailRequest.setEndDate(transDate);
        bankDetailRequest.setHeader(header);

        String BASE_URL = GetStore.getBaseUrl();
        String URI = "mybank/enterprise/trade/qhisd/V1";

        //获取工行链接
        DefaultIcbcClient client = GetStore.getClient();
        //分页实现类
        DetailPage page = new DetailPage();
        //第一页标签
        String pageTag = page.getFirstPageTag();
        //详情集合
        List<DetailInfo> detailList = new ArrayList<>(16);
        try {
            // A do-while loop sends the first page's request before any last-page check.
            do {
                //组织报文
                MybankEnterpriseTradeQhisdRequestV1.MybankEnterpriseTradeQhisdRequestBizV1 bizContent = ICBC_OPA_Packer.packer(bankDetailRequest, pageTag);

                //组装request
                MybankEnterpriseTradeQhisdRequestV1 request = new MybankEnterpriseTradeQhisdRequestV1();
                request.setServiceUrl(BASE_URL + URI);
                request.setBizContent(bizContent);
                // The full request, including its body, is logged as JSON before sending; the
                // response is logged the same way below.
                logger.info("明细查询银行请求参数:\n" + JSONObject.fromObject(request).toString());

                //执行查询
                MybankEnterpriseTradeQhisdResponseV1 response = client.execute(request);

                logger.info("明细查询银行返回参数:\n" + JSONObject.fromObject(response).toString());

                //对查询结果进行解析
                detailList.addAll(ICBC_OPA_Parser.parse(bankDetailRequest, response));

                //获取下一页标签
                pageTag = page.getNextPageTag(response);

            } while (!page.isLastPage(pageTag));

            return detailList;
        } catch (Exception e) {
            logger.error("detail error :", e);
            // A failure on any page discards the details collected from earlier pages, and the
            // caller gets only the exception.
            throw EBExceiptionUtil.serviceException(e);
        }
    }

}
