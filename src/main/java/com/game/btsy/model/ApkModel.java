/*
 * Serializable holder for an app's download url, package, icon and name, with a random priority
 * from 0 to 99.
 */
package com.game.btsy.model;

import java.io.Serializable;
import java.util.Random;

public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;
    public String url;
    public String packname;
    public String iconUrl;
    public String name;
    public int priority = new Random().nextInt(100);
}
