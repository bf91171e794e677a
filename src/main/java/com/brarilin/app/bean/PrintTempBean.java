/*
 * Holds one print template's settings (logo, header, item-header, footer and code-image text,
 * preview and printer-selection flags, and company, shop, user-key and root-address values) and
 * makes them Parcelable so they can pass between Android components. Instances come from the empty
 * constructor plus setters, from the full-argument constructor, or from CREATOR, which rebuilds a
 * copy from a Parcel through the protected constructor. writeToParcel and the Parcel constructor
 * must keep the same field order, because a Parcel holds values without names. The nested objects
 * myHeaderPrint, myItemsHeader and myFooterPrint are never written, so any copy made from a Parcel
 * has them null.
 */
package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintTempBean implements Parcelable{

    private String Id;
    private String LogoImage;
    private String HeaderPrint;
    /**
     * Kept only in memory: writeToParcel skips this field, as it skips myItemsHeader and
     * myFooterPrint, so it is null on the receiving side of a Parcel.
     */
    private MyHeaderPrint myHeaderPrint;
    private int ItemsHeaderType;
    private String ItemsHeader;
    private MyItemsHeader myItemsHeader;
    private String FooterPrint;
    private MyFooterPrint myFooterPrint;
    private String FooterContent;
    private String CodeImage;
    /**
     * isPreview and isSelectPrinter are plain ints, and nothing here limits them to 0 or 1; both
     * are carried through the Parcel.
     */
    private int isPreview;
    private int isSelectPrinter;
    private int CompID;
    private String ShopID;
    private String OnlineUserKey;
    private String RootAddr;


    /**
     * Leaves every String and nested object null and every int 0 until setters run.
     */
    public PrintTempBean() {
    }

    /**
     * Takes all seventeen fields by position, and many neighbouring arguments share a type (String
     * or int), so swapping two of them still compiles.
     */
    public PrintTempBean(String id, String logoImage, String headerPrint, MyHeaderPrint myHeaderPrint, int itemsHeaderType, String itemsHeader, MyItemsHeader myItemsHeader, String footerPrint, MyFooterPrint myFooterPrint, String footerContent, String codeImage, int isPreview, int isSelectPrinter, int compID, String shopID, String onlineUserKey, String rootAddr) {
        Id = id;
        LogoImage = logoImage;
        HeaderPrint = headerPrint;
        this.myHeaderPrint = myHeaderPrint;
        ItemsHeaderType = itemsHeaderType;
        ItemsHeader = itemsHeader;
        this.myItemsHeader = myItemsHeader;
        FooterPrint = footerPrint;
        this.myFooterPrint = myFooterPrint;
        FooterContent = footerContent;
        CodeImage = codeImage;
        this.isPreview = isPreview;
        this.isSelectPrinter = isSelectPrinter;
        CompID = compID;
        ShopID = shopID;
        OnlineUserKey = onlineUserKey;
        RootAddr = rootAddr;
    }

    /**
     * Reads the fourteen parcelled values in exactly the order writeToParcel writes them; reading
     * one out of turn would shift every later value into the wrong field.
     */
    protected PrintTempBean(Parcel in) {
        Id = in.readString();
        LogoImage = in.readString();
        HeaderPrint = in.readString();
        ItemsHeaderType = in.readInt();
        ItemsHeader = in.readString();
        FooterPrint = in.readString();
        FooterContent = in.readString();
        CodeImage = in.readString();
        isPreview = in.readInt();
        isSelectPrinter = in.readInt();
        CompID = in.readInt();
        ShopID = in.readString();
        OnlineUserKey = in.readString();
        RootAddr = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<PrintTempBean> CREATOR = new Creator<PrintTempBean>() {
        @Override
        public PrintTempBean createFromParcel(Parcel in) {
            return new PrintTempBean(in);
        }

        @Override
        public PrintTempBean[] newArray(int size) {
            return new PrintTempBean[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public void setLogoImage(String LogoImage) {
        this.LogoImage = LogoImage;
    }

    public String getHeaderPrint() {
        return HeaderPrint;
    }

    public void setHeaderPrint(String HeaderPrint) {
        this.HeaderPrint = HeaderPrint;
    }

    public int getItemsHeaderType() {
        return ItemsHeaderType;
    }

    public void setItemsHeaderType(int ItemsHeaderType) {
        this.ItemsHeaderType = ItemsHeaderType;
    }

    public String getItemsHeader() {
        return ItemsHeader;
    }

    public void setItemsHeader(String ItemsHeader) {
        this.ItemsHeader = ItemsHeader;
    }

    public String getFooterPrint() {
        return FooterPrint;
    }

    public void setFooterPrint(String FooterPrint) {
        this.FooterPrint = FooterPrint;
    }

    public String getFooterContent() {
        return FooterContent;
    }

    public void setFooterContent(String FooterContent) {
        this.FooterContent = FooterContent;
    }

    public String getCodeImage() {
        return CodeImage;
    }

    public void setCodeImage(String CodeImage) {
        this.CodeImage = CodeImage;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }

    public int getIsSelectPrinter() {
        return isSelectPrinter;
    }

    public void setIsSelectPrinter(int isSelectPrinter) {
        this.isSelectPrinter = isSelectPrinter;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int CompID) {
        this.CompID = CompID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getOnlineUserKey() {
        return OnlineUserKey;
    }

    public void setOnlineUserKey(String OnlineUserKey) {
        this.OnlineUserKey = OnlineUserKey;
    }



    public MyHeaderPrint getMyHeaderPrint() {
        return myHeaderPrint;
    }

    public void setMyHeaderPrint(MyHeaderPrint myHeaderPrint) {
        this.myHeaderPrint = myHeaderPrint;
    }

    public MyItemsHeader getMyItemsHeader() {
        return myItemsHeader;
    }

    public void setMyItemsHeader(MyItemsHeader myItemsHeader) {
        this.myItemsHeader = myItemsHeader;
    }

    public MyFooterPrint getMyFooterPrint() {
        return myFooterPrint;
    }

    public void setMyFooterPrint(MyFooterPrint myFooterPrint) {
        this.myFooterPrint = myFooterPrint;
    }

    public String getRootAddr() {
        return RootAddr;
    }

    public void setRootAddr(String rootAddr) {
        RootAddr = rootAddr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(LogoImage);
        dest.writeString(HeaderPrint);
        dest.writeInt(ItemsHeaderType);
        dest.writeString(ItemsHeader);
        dest.writeString(FooterPrint);
        dest.writeString(FooterContent);
        dest.writeString(CodeImage);
        dest.writeInt(isPreview);
        dest.writeInt(isSelectPrinter);
        dest.writeInt(CompID);
        dest.writeString(ShopID);
        dest.writeString(OnlineUserKey);
        dest.writeString(RootAddr);
    }
}
