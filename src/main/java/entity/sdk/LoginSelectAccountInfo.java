/*
 * Serializable pair of public account and password strings, fixed version.
 */
package entity.sdk;

import java.io.Serializable;

public class LoginSelectAccountInfo implements Serializable {
    private static final long serialVersionUID = 12345677L;
    public String account;
    public String password;
}
