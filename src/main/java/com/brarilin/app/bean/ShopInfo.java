/*
 * Holds one shop's ID, name, address, phone, link, event sign, ticket count and message number,
 * each read and written through a plain getter and setter pair.
 */
package com.brarilin.app.bean;

public class ShopInfo {

    private String ID;
    private String Name;
    private String Address;
    private String TelePhone;
    private String ShopLink;
    /**
     * Defaults to 0 when unset, as MessageNumber does; the Strings default to null.
     */
    private int TicketCount;
    private String EventSign;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getTelePhone() {
        return TelePhone;
    }

    public void setTelePhone(String TelePhone) {
        this.TelePhone = TelePhone;
    }

    public String getShopLink() {
        return ShopLink;
    }

    public void setShopLink(String ShopLink) {
        this.ShopLink = ShopLink;
    }

    public int getTicketCount() {
        return TicketCount;
    }

    public void setTicketCount(int TicketCount) {
        this.TicketCount = TicketCount;
    }

    public String getEventSign() {
        return EventSign;
    }

    public void setEventSign(String eventSign) {
        EventSign = eventSign;
    }


    /**
     * Declared after the accessors but still an ordinary instance field; it is a double, so a
     * whole count such as 3 is stored as 3.0.
     */
    private double MessageNumber;

    public double getMessageNumber() {
        return MessageNumber;
    }

    public void setMessageNumber(double messageNumber) {
        MessageNumber = messageNumber;
    }
}
