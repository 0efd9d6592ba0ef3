/*
 * Record of public game fields that implements Serializable, so instances can be written by Java
 * object serialization.
 */
package entity.libao;

import java.io.Serializable;

public class ShoucangInfo  implements Serializable {
    // 避免出现 InvalidClassException 异常
    private static final long serialVersionUID = 12345678L;
    public int game_id;
    public String cover;
    public String fuli1;
    public String fuli2;
    public String fuli3;
    public String fuli4;
    public String fuli5;
    public String fuli6;
    public String title;
    public String zhaiyao;
}
