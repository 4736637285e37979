/*
 * Response bean that adds one Version to BaseResultBean; getAppVersion and setAppVersion read and
 * write the field named Version.
 */
package com.common.bean;

public class VersionBean extends BaseResultBean{
    public Version Version;

    public Version getAppVersion() {
        return Version;
    }

    public void setAppVersion(Version appVersion) {
        Version = appVersion;
    }
}
