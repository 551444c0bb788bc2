package com.elsaria.mobilehosp.im.c2c;

/**
 * An IM contact: account name (peer id), nickname and avatar URL.
 */
public class UserInfo {
    private String name;
    private String nick;
    private String header;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * The nickname when there is one, else the account name.
     */
    public String getDisplayUserName() {
        return (nick == null || nick.trim().length() == 0) ? name : nick;
    }
}
