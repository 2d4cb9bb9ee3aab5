/*
 * An immutable value object for the current user. All four fields are final and set once in the
 * constructor, so a change of VIP status needs a new UserInfo.
 */
package lib.common.base.model;

/**
 * The app's user: a local id, the name and email kept in the settings, and the VIP status.
 */
public class UserInfo {
    private final String id;
    private final String name;
    private final String email;
    private final boolean vip;

    public UserInfo(String id, String name, String email, boolean vip) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.vip = vip;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isVip() {
        return vip;
    }
}
