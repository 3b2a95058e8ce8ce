/*
 * Maps a user's first and last name, email and id, all as strings, with no accessors in this
 * class.
 */
package com.crm.emarbus.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("first_name") String firstName;
    @SerializedName("last_name") String lastName;
    @SerializedName("email") String email;
    @SerializedName("id") String id;

}
