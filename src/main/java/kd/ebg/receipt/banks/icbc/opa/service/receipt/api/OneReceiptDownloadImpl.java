/*
 * Asks the ICBC open platform for one electronic receipt, named by account, unique sequence and
 * file type, and reports whether the platform answered with success.
 */
package kd.ebg.receipt.banks.icbc.opa.service.receipt.api;

import com.icbc.api.DefaultIcbcClient;
import com.icbc.api.request.MybankEnterpriseTradeLdownebillqryRequestV1;
import com.icbc.api.response.MybankEnterpriseTradeLdownebillqryResponseV1;

import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.utils.GetStore;
import kd.ebg.receipt.banks.icbc.opa.service.receipt.utils.ICBC_OPA_Packer;

import net.sf.json.JSONObject;

public class OneReceiptDownloadImpl {

    private EBGLogger logger = EBGLogger.getInstance().getLogger(OneReceiptDownloadImpl.class);


    public boolean downloadReceipt(String accNo, String onlySequence, String fileType) {
        try {
            String BASE_URL = GetStore.getBaseUrl();
            String URI = "mybank/enterprise/trade/ldownebillqry/V1";

            //获取工行链接
            DefaultIcbcClient client = GetStore.getClient();

            //组织报文
            MybankEnterpriseTradeLdownebillqryRequestV1.MybankEnterpriseTradeLdownebillqryRequestBizV1 bizContent = ICBC_OPA_Packer.packerReceipt(accNo, onlySequence, fileType);

            //组装request
            MybankEnterpriseTradeLdownebillqryRequestV1 request = new MybankEnterpriseTradeLdownebillqryRequestV1();
            request.setServiceUrl(BASE_URL + URI);
            request.setBizContent(bizContent);
            // Only the request is logged; the response is not.
            logger.info("回单接口请求参数:\n" + JSONObject.fromObject(request).toString());

            //执行查询
            MybankEnterpriseTradeLdownebillqryResponseV1 response = client.execute(request);

            // The result reflects only the response's success flag; nothing else in the response
            // is read here.
            return response.isSuccess();
        } catch (Throwable e) {
            logger.error("download error :", e);
            return false;
        }
    }
}
