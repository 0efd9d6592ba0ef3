/*
 * Holds a set of strings as a mutable bean whose getters never return null. Each getter checks its
 * own field only. getXlsdk and getXlapp fall back to a fixed default address when their field is
 * null, and every other getter falls back to "". Setters store whatever they receive, including
 * null, and never substitute anything. The default is therefore applied at read time and is never
 * written back into the field.
 */
package entity.sdk;

public class PreEnterApp {
    private String xlsdk;
    private String xlapp;
    private String xlkefu;
    private String btndot;
    private String topurl;
    private String endurl;
    private String centerurl;
    private String btn1Select;
    private String btn1UnSelect;
    private String btn2Select;
    private String btn2UnSelect;
    private String btn3Select;
    private String btn3UnSelect;
    private String btn4Select;
    private String btn4UnSelect;
    private String ledou_fanli;

    /**
     * Only null triggers the fallback. If setXlsdk(null) was called, this returns the default
     * address. If setXlsdk("") was called, it returns "" unchanged.
     */
    public String getXlsdk() {
        return xlsdk == null ? "https://sdk.example/" : xlsdk;
    }

    /**
     * Passing null here does not clear the value to nothing: getXlsdk then returns the default
     * address again.
     */
    public void setXlsdk(String xlsdk) {
        this.xlsdk = xlsdk;
    }

    /**
     * Same rule as getXlsdk, with its own separate default address. A null field yields the
     * default and any non-null string, even "", is returned as stored.
     */
    public String getXlapp() {
        return xlapp == null ? "http://www.app.example/" : xlapp;
    }

    public void setXlapp(String xlapp) {
        this.xlapp = xlapp;
    }

    /**
     * From here on, each getter maps null to "". Callers can concatenate or call string methods on
     * the result without a null check.
     */
    public String getXlkefu() {
        return xlkefu == null ? "" : xlkefu;
    }

    public void setXlkefu(String xlkefu) {
        this.xlkefu = xlkefu;
    }

    public String getBtndot() {
        return btndot == null ? "" : btndot;
    }

    public void setBtndot(String btndot) {
        this.btndot = btndot;
    }

    public String getTopurl() {
        return topurl == null ? "" : topurl;
    }

    public void setTopurl(String topurl) {
        this.topurl = topurl;
    }

    public String getEndurl() {
        return endurl == null ? "" : endurl;
    }

    public void setEndurl(String endurl) {
        this.endurl = endurl;
    }

    public String getCenterurl() {
        return centerurl == null ? "" : centerurl;
    }

    public void setCenterurl(String centerurl) {
        this.centerurl = centerurl;
    }

    /**
     * The Select and UnSelect getters of each numbered pair are independent: setting one leaves
     * the other reading "" until it is set too.
     */
    public String getBtn1Select() {
        return btn1Select == null ? "" : btn1Select;
    }

    public void setBtn1Select(String btn1Select) {
        this.btn1Select = btn1Select;
    }

    public String getBtn1UnSelect() {
        return btn1UnSelect == null ? "" : btn1UnSelect;
    }

    public void setBtn1UnSelect(String btn1UnSelect) {
        this.btn1UnSelect = btn1UnSelect;
    }

    public String getBtn2Select() {
        return btn2Select == null ? "" : btn2Select;
    }

    public void setBtn2Select(String btn2Select) {
        this.btn2Select = btn2Select;
    }

    public String getBtn2UnSelect() {
        return btn2UnSelect == null ? "" : btn2UnSelect;
    }

    public void setBtn2UnSelect(String btn2UnSelect) {
        this.btn2UnSelect = btn2UnSelect;
    }

    public String getBtn3Select() {
        return btn3Select == null ? "" : btn3Select;
    }

    public void setBtn3Select(String btn3Select) {
        this.btn3Select = btn3Select;
    }

    public String getBtn3UnSelect() {
        return btn3UnSelect == null ? "" : btn3UnSelect;
    }

    public void setBtn3UnSelect(String btn3UnSelect) {
        this.btn3UnSelect = btn3UnSelect;
    }

    public String getBtn4Select() {
        return btn4Select == null ? "" : btn4Select;
    }

    public void setBtn4Select(String btn4Select) {
        this.btn4Select = btn4Select;
    }

    public String getBtn4UnSelect() {
        return btn4UnSelect == null ? "" : btn4UnSelect;
    }

    public void setBtn4UnSelect(String btn4UnSelect) {
        this.btn4UnSelect = btn4UnSelect;
    }

    /**
     * The accessor names keep the field's underscore, matching the field name exactly.
     */
    public String getLedou_fanli() {
        return ledou_fanli == null ? "" : ledou_fanli;
    }

    public void setLedou_fanli(String ledou_fanli) {
        this.ledou_fanli = ledou_fanli;
    }
}
