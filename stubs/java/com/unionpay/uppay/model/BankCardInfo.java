// Stand-in for the UnionPay plugin's bank card record.
package com.unionpay.uppay.model;

public class BankCardInfo {
    private int index;
    private String name, id, type, logoPath, uniqueID;

    public BankCardInfo() { }

    public BankCardInfo(int index, String name, String id, String type, String logoPath, String uniqueID) {
        this.index = index;
        this.name = name;
        this.id = id;
        this.type = type;
        this.logoPath = logoPath;
        this.uniqueID = uniqueID;
    }

    public int getIndex() { return index; }
    public String getName() { return name; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public String getUniqueID() { return uniqueID; }
    public void setUniqueID(String uniqueID) { this.uniqueID = uniqueID; }
    public String getLogoImageFileName() { return logoPath; }

    public void copyTo(BankCardInfo other) {
        other.index = index;
        other.name = name;
        other.id = id;
        other.type = type;
        other.logoPath = logoPath;
        other.uniqueID = uniqueID;
    }
}
