/*
 * User identity fields whose equality and hash code depend on the phone number alone.
 */
package com.velrodor.h2.account.model;

public class UserKey {

    public String userId;
    public String token;
    public String userName;
    public String phone;
    public String email;
    public String avatarUrl;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserKey) {
            UserKey key = (UserKey) obj;
            return phone != null && phone.equals(key.phone);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return phone != null ? phone.hashCode() : 0;
    }
}
