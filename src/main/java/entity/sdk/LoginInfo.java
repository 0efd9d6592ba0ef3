package entity.sdk;

/**
 * Answer of the SDK server: status 1 is success; data holds the user and, on failure, msgCode.
 */
public class LoginInfo {
    private int status;
    private CodeResultData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CodeResultData getData() {
        return data;
    }

    public void setData(CodeResultData data) {
        this.data = data;
    }
}
