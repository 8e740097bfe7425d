package com.zenvilin.uppercomputer.bean;

/**
 * 登录结果：用户 id、令牌与昵称
 */
public class LoginBean {
    private String id;
    private String token;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }
}
