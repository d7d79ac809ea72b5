/*
 * Holds a user name and new password under the JSON keys userName and password.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class ResetPwdReq {

    @SerializedName("userName")
    public String userName;
    @SerializedName("password")
    public String password;

    public String getPassword() {
        return password;
    }

    /**
     * The accessor pair is named getUsername and setUsername, but the field and its JSON key keep
     * the capital N, userName.
     */
    public String getUsername() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.userName = username;
    }
}
