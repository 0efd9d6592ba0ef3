/*
 * Holds just one integer status, with a plain getter and setter.
 */
package entity.fanli;

public class FanliInfo {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
