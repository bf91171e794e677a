package com.brarilin.app.common.constant;

import com.brarilin.app.http.SmartClient;

/**
 * 接口地址: 每个值都接在 SmartClient 的 Domain 之后, Interface()、register()、SERVER_URL 为空串,
 * 所以 Interface()+X、register()+X、SERVER_URL+X 与单独的 X 都到达 Domain+X.
 */
public class HttpUrlConstant {

    /** 图片地址前缀, 由列表接口返回后赋值 */
    public static String HeadUrl = "";

    public static final String SERVER_URL = "";

    public static String Interface() {
        return "";
    }

    public static String register() {
        return "";
    }

    /** 支付网关的根地址, 其后接 "api/Pay/Query"、"api/Pay/Refund" */
    public static String getPayURL() {
        return SmartClient.getInstance().getDomain();
    }

    public static String GeneralKey() {
        return "GeneralKey";
    }

    public static String GetLevelList() {
        return "GetLevelList";
    }

    public static String GetMemCustomField() {
        return "GetMemCustomField";
    }

    public static String GetMemInfo() {
        return "GetMemInfo";
    }

    public static String LevelList() {
        return "LevelList";
    }

    public static String Login() {
        return "Login";
    }

    public static String MemberReg() {
        return "MemberReg";
    }

    public static String RechargeMoney() {
        return "RechargeMoney";
    }

    public static String SelectLevelList() {
        return "SelectLevelList";
    }

    public static String SelectShopList() {
        return "SelectShopList";
    }

    public static String uploadHeader() {
        return "uploadHeader";
    }

    public static final String AddFeedback = "AddFeedback";
    public static final String AddGoodClass = "AddGoodClass";
    public static final String AddGoods = "AddGoods";
    public static final String AddVolume = "AddVolume";
    public static final String AdjustPoint = "AdjustPoint";
    public static final String AppGetCacheByRoleID = "AppGetCacheByRoleID";
    public static final String App_GoodsList = "App_GoodsList";
    public static final String BackOrder = "BackOrder";
    public static final String ChangeMemCard = "ChangeMemCard";
    public static final String CheckMemPwd = "CheckMemPwd";
    public static final String DelCombo = "DelCombo";
    public static final String CompRegByAP = "CompRegByAP";
    public static final String CompVerificationCode = "CompVerificationCode";
    public static final String CompVerificationCodeNew = "CompVerificationCodeNew";
    public static final String CompleteInfo = "CompleteInfo";
    public static final String CreatePayLog = "CreatePayLog";
    public static final String DelMemLevel = "DelMemLevel";
    public static final String DelSupplier = "DelSupplier";
    public static final String ExchangeGifts = "ExchangeGifts";
    public static final String ForgetPassword = "ForgetPassword";
    public static final String ForgetUserPwd = "ForgetUserPwd";
    public static final String GetAllSuppliers = "GetAllSuppliers";
    public static final String GetAppreciationList = "GetAppreciationList";
    public static final String GetBillDetail = "GetBillDetail";
    public static final String GetBillList = "GetBillList";
    public static final String GetCardByCount = "GetCardByCount";
    public static final String GetComboList = "GetComboList";
    public static final String GetConsumeList = "GetConsumeList";
    public static final String GetConsumerList = "GetConsumerList";
    public static final String GetFeedBackList = "GetFeedBackList";
    public static final String GetInventoryLog = "GetInventoryLog";
    public static final String GetMemberList = "GetMemberList";
    public static final String GetPayCountList = "GetPayCountList";
    public static final String GetPrintTemplate = "GetPrintTemplate";
    public static final String GetRechargeActivity = "GetRechargeActivity";
    public static final String GetRechargeList = "GetRechargeList";
    public static final String GetServiceGood = "GetServiceGood";
    public static final String GetSingleGoodType = "GetSingleGoodType";
    public static final String GetStaffList = "GetStaffList";
    public static final String GetStockInLog = "GetStockInLog";
    public static final String GetTopUpRules = "GetTopUpRules";
    public static final String GetUnfinishOrder = "GetUnfinishOrder";
    public static final String GetUniqueGift = "GetUniqueGift";
    public static final String GetUniqueGood = "GetUniqueGood";
    public static final String GetVolume = "GetVolume";
    public static final String GoodsAllot = "GoodsAllot";
    public static final String GoodsConsumption = "GoodsConsumption";
    public static final String GoodsPageList = "GoodsPageList";
    public static final String GoodsStockIn = "GoodsStockIn";
    public static final String GoodsStockOut = "GoodsStockOut";
    public static final String ImgSwiperInfo = "ImgSwiperInfo";
    public static final String InventoryOrder = "InventoryOrder";
    public static final String OperatorEdit = "OperatorEdit";
    public static final String OperatorEditPwd = "OperatorEditPwd";
    public static final String OperatorInfo = "OperatorInfo";
    public static final String OrderDetail = "OrderDetail";
    public static final String OrderHistory = "OrderHistory";
    public static final String PointHistory = "PointHistory";
    public static final String QuickConsume = "QuickConsume";
    public static final String RechargeCount = "RechargeCount";
    public static final String RechargeCountDetail = "RechargeCountDetail";
    public static final String RechargeHistory = "RechargeHistory";
    public static final String ReturnGoods = "ReturnGoods";
    public static final String SaveMemLevel = "SaveMemLevel";
    public static final String SaveRechargeRule = "SaveRechargeRule";
    public static final String SaveSupplier = "SaveSupplier";
    public static final String SendMessage = "SendMessage";
    public static final String ShopInfo = "ShopInfo";
    public static final String StatisReportCharts = "StatisReportCharts";
    public static final String UpdateGoodsPrice = "UpdateGoodsPrice";
    public static final String UpdateMemLevel = "UpdateMemLevel";
    public static final String UpdatePassword = "UpdatePassword";
    public static final String UpdateState = "UpdateState";
    public static final String UpdateVolume = "UpdateVolume";
    public static final String getCancelledGoods = "getCancelledGoods";
}
