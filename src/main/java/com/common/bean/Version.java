/*
 * Plain data holder for one version record: every field is public and each accessor only reads or
 * writes its field, with no checks, parsing or defaults beyond Java's own (null for strings, 0 for
 * ints). Times, file size and fit version are kept as strings, so any comparison or arithmetic on
 * them is left to callers, while versionCode, id, attaId and isForce are ints.
 */
package com.common.bean;

/**
 * Because the fields are public, code may assign them directly; nothing is bypassed, as the
 * setters add no logic.
 */
public class Version {
    /**
     * Held as raw text; no date format is enforced or checked for any of the four time fields.
     */
    public String addTime;
    public int attaId;
    public String descr;
    public String endTime;
    public String fileFolder;
    public String fileName;
    public String fileRealName;
    /**
     * A String rather than a number, so callers must parse it before summing or comparing sizes.
     */
    public String fileSize;
    public String fitVersion;
    public int id;
    /**
     * Left at 0 when never set; this class attaches no meaning to its values.
     */
    public int isForce;
    public String startTime;
    public String updTime;
    public String url;
    /**
     * The one version value here that compares with plain integer order; versionName is free text.
     */
    public int versionCode;
    public String versionName;

    public String getAddTime() {
        return addTime;
    }

    public int getAttaId() {
        return attaId;
    }

    public String getDescr() {
        return descr;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileFolder() {
        return fileFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileRealName() {
        return fileRealName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFitVersion() {
        return fitVersion;
    }

    public int getId() {
        return id;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdTime() {
        return updTime;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAttaId(int attaId) {
        this.attaId = attaId;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileFolder(String fileFolder) {
        this.fileFolder = fileFolder;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileRealName(String fileRealName) {
        this.fileRealName = fileRealName;
    }

    public void setFitVersion(String fitVersion) {
        this.fitVersion = fitVersion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
