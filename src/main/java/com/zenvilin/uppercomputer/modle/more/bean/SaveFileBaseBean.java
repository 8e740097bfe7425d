/*
 * Java-serializable holder for save metadata shared by subclasses that add their own payload. The
 * metadata is name, type, type description, path, user, version, time, client type, app version
 * and protocol version, all kept as Strings with no format checks. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and changing the fields changes that id,
 * which stops earlier serialized data from reading back.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

public class SaveFileBaseBean implements Serializable {
    /**
     * Every field here starts null except save_clientType.
     */
    private String save_name;
    private String save_type;
    private String save_typedes;
    private String save_path;
    private String save_user;
    private String save_version;
    /**
     * Kept as a free-form String, and no date format is parsed or enforced.
     */
    private String save_time;
    /**
     * Initialized to "android" on construction, and its setter assigns that same constant, so the
     * value the getter returns stays "android".
     */
    private String save_clientType = "android";
    private String save_appVersion;
    private String save_protocolVersion;

    public String getSave_appVersion() {
        return save_appVersion;
    }

    public String getSave_clientType() {
        return save_clientType;
    }

    public String getSave_name() {
        return save_name;
    }

    public String getSave_path() {
        return save_path;
    }

    public String getSave_protocolVersion() {
        return save_protocolVersion;
    }

    public String getSave_time() {
        return save_time;
    }

    public String getSave_type() {
        return save_type;
    }

    public String getSave_typedes() {
        return save_typedes;
    }

    public String getSave_user() {
        return save_user;
    }

    public String getSave_version() {
        return save_version;
    }

    public void setSave_appVersion(String save_appVersion) {
        this.save_appVersion = save_appVersion;
    }

    public void setSave_clientType(String save_clientType) {
        this.save_clientType = "android";
    }

    public void setSave_name(String save_name) {
        this.save_name = save_name;
    }

    public void setSave_path(String save_path) {
        this.save_path = save_path;
    }

    public void setSave_protocolVersion(String save_protocolVersion) {
        this.save_protocolVersion = save_protocolVersion;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    public void setSave_type(String save_type) {
        this.save_type = save_type;
    }

    public void setSave_typedes(String save_typedes) {
        this.save_typedes = save_typedes;
    }

    public void setSave_user(String save_user) {
        this.save_user = save_user;
    }

    public void setSave_version(String save_version) {
        this.save_version = save_version;
    }
}
