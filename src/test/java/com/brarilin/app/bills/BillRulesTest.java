/*
 * Checks the server's bill rules directly, with no screen involved. Each test sends the app's own
 * requests through SmartClient to the stub server that BillsFixture seeds, then compares the
 * answers or the rows left in the store. call makes a request blocking by idling the main looper
 * until either callback has filled a one-element holder. The expected totals follow from the
 * fixture's two consumption bills, one recharge and one count top-up. The cancel and return tests
 * edit store rows and then send further calls, so their steps must stay in the order written.
 */
package com.brarilin.app.bills;

import static org.junit.Assert.assertEquals;

import com.brarilin.app.TestLogin;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.BiliCountResult;
import com.brarilin.app.http.reponse.impl.BiliRechargeResult;
import com.brarilin.app.http.reponse.impl.BilistResult;
import com.brarilin.app.http.reponse.impl.TongJiResult;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;

/** The rules the bill screens rest on, through the app's own calls to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class BillRulesTest extends BillsFixture {

    /** The answer, or the failure message. */
    static Object call(String url, Class<? extends Result> type, String... kv) {
        // CompCode is read from the login that TestLogin stored, so call only works after logIn
        // has run; it is sent as it is, unlike the pairs below.
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // kv alternates plain keys and values, and only the values are DES-encrypted; an odd count
        // throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], DESEncryption.encrypt(kv[i + 1]));
        // A one-element array lets the anonymous callbacks write back: it ends up holding a Result
        // on success or the failure message String, so a test can compare a refusal message with
        // assertEquals.
        Object[] out = {null};
        SmartClient.post(url, map, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                out[0] = result;
            }

            @Override
            public void onFailure(int statusCode, String message) {
                out[0] = message;
            }
        }, (Class<Result>) type);
        // Blocks until either callback has written; a failure whose message is null would never
        // end the wait and fails with the timeout instead.
        TestLogin.await(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void totalsPerBillKindFollowTheFilter() {
        // Unfiltered, o1 (10.5 charged, 10.5 paid) and o2 (20 charged, 18 paid) give 30.5, 28.5
        // and two bills.
        BilistResult all = (BilistResult) call(HttpUrlConstant.GetConsumeList, BilistResult.class, "PageIndex", "1", "PageSize", "20");
        assertEquals("30.5 28.5 2", all.getObj().getTotalMoney() + " " + all.getObj().getRealMoney() + " " + all.getObj().getOrderNum());
        // OrderType 2 from today keeps only o1, because o2 is OrderType 1 and dated yesterday.
        BilistResult goods = (BilistResult) call(HttpUrlConstant.GetConsumeList, BilistResult.class, "OrderType", "2", "StartDate", LocalDate.now().toString());
        assertEquals("XF001 1", goods.getRows().get(0).getBillCode() + " " + goods.getTotal());
        // Nothing matches: o1 is card 1001 but only 10.5, under the floor of 15, and o2 belongs to
        // the walk-in card.
        BilistResult dear = (BilistResult) call(HttpUrlConstant.GetConsumeList, BilistResult.class, "beginMoney", "15", "CardID", "1001");
        assertEquals(0, dear.getTotal());
        // Both totals come from the single recharge row r1, which has 120 credited and 100 paid.
        BiliRechargeResult recharge = (BiliRechargeResult) call(HttpUrlConstant.GetRechargeList, BiliRechargeResult.class);
        assertEquals("120.0 100.0", recharge.getObj().getTotalMoney() + " " + recharge.getObj().getRealMoney());
        // c1 tops up 2 uses, which is below the minimum of 3, so nothing is listed.
        BiliCountResult count = (BiliCountResult) call(HttpUrlConstant.GetPayCountList, BiliCountResult.class, "beginNum", "3");
        assertEquals(0, count.getTotal());
    }

    @Test
    public void cancelUndoesRechargesAndCountsOnlyWhileTheyAreUnspent() {
        // Type 1 targets the recharge r1, and the wrong password "x" is refused.
        assertEquals("撤单密码错误", call(HttpUrlConstant.BackOrder, Result.class, "Id", "r1", "Type", "1", "Password", "x", "MasterID", "1"));
        // Even with the right password the cancel is refused, because undoing r1 takes back its
        // 120 credited and the member holds only 100.
        assertEquals("会员余额不足，不能撤单", call(HttpUrlConstant.BackOrder, Result.class, "Id", "r1", "Type", "1", "Password", "123456", "MasterID", "1"));
        // Raising the balance to 150 and giving r1 20 points lets the cancel through: 150 − 120 =
        // 30 money and 50 − 20 = 30 points.
        first("members", "CardID", "1001").put("Money", "150");
        first("payLogs", "ID", "r1").put("Point", 20.0);
        call(HttpUrlConstant.BackOrder, Result.class, "Id", "r1", "Type", "1", "Password", "123456", "MasterID", "1");
        assertEquals("30 30", Store.text(first("members", "CardID", "1001"), "Money") + " " + Store.text(first("members", "CardID", "1001"), "Point"));
        // A second cancel of the same recharge is refused.
        assertEquals("该订单已撤单", call(HttpUrlConstant.BackOrder, Result.class, "Id", "r1", "Type", "1", "Password", "123456", "MasterID", "1"));
        // Type 2 cancels the count top-up c1: the member's 2 uses of goods 4 drop to 0 and the log
        // is marked revoked.
        call(HttpUrlConstant.BackOrder, Result.class, "Id", "c1", "Type", "2", "Password", "123456", "MasterID", "1");
        assertEquals("0", Store.text(first("memberCounts", "CardID", "1001"), "Number"));
        assertEquals("1", Store.text(first("countLogs", "ID", "c1"), "RevokeState"));
    }

    /**
     * Builds one detail line for goods 1 in the JSON form the return endpoint reads, with qty as
     * the count to return.
     */
    static String line(int qty) {
        return "[{\"GoodsID\":\"1\",\"RefundableQty\":\"" + qty + "\"}]";
    }

    @Test
    public void returnsStayWithinTheRefundableQuantity() {
        // Zero is refused, and 4 is more than the 3 refundable on XF001's line.
        assertEquals("请选择退货数量", call(HttpUrlConstant.ReturnGoods, Result.class, "BillCode", "XF001", "detailmodel", line(0)));
        assertEquals("可乐退货数量超过可退数量", call(HttpUrlConstant.ReturnGoods, Result.class, "BillCode", "XF001", "detailmodel", line(4)));
        // Returning all 3 succeeds and leaves none refundable, so even 1 more is refused; the 3
        // units go back to stock.
        call(HttpUrlConstant.ReturnGoods, Result.class, "BillCode", "XF001", "detailmodel", line(3));
        assertEquals("可乐退货数量超过可退数量", call(HttpUrlConstant.ReturnGoods, Result.class, "BillCode", "XF001", "detailmodel", line(1)));
        assertEquals("103", Store.text(first("goods", "Id", "1"), "StockNum"));
        // Type 0 cancels a goods bill, which is refused once any of it has been returned.
        assertEquals("该订单已退货，不能撤单", call(HttpUrlConstant.BackOrder, Result.class, "Id", "o1", "Type", "0", "Password", "123456", "MasterID", "1"));
    }

    @Test
    public void theReportCoversTheLastSevenDays() {
        // o3, six days back, falls inside the seven-day window and o4, seven days back, falls
        // outside; both replace the fixture's CreateTime because bill applies kv last.
        store.insert("orders", bill("o3", "XF003", "0000", "DiscountMoney", 5, "CreateTime", LocalDate.now().minusDays(6) + " 08:00:00"));
        store.insert("orders", bill("o4", "XF004", "0000", "DiscountMoney", 7, "CreateTime", LocalDate.now().minusDays(7) + " 08:00:00"));
        TongJiResult report = (TongJiResult) call(HttpUrlConstant.StatisReportCharts, TongJiResult.class, "MasterAccount", "admin");
        // The seven days run from six days ago to today. The discount total is 33.5 = o1 10.5 + o2
        // 18 + o3 5, and the first day holds o3's 5. The recharge gives 120, and o1's 10 points
        // give the end-point figure.
        assertEquals(7, report.getData().getTimes().size());
        assertEquals(LocalDate.now().minusDays(6).toString(), report.getData().getTimes().get(0).get(1));
        assertEquals(33.5, report.getData().getDiscountmoney(), 0.001);
        assertEquals(5, report.getData().getLists().get(0).getDiscountMoney(), 0.001);
        assertEquals(120, report.getData().getRealmoney(), 0.001);
        assertEquals(10, report.getData().getEndPoint(), 0.001);
    }
}
