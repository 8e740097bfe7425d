/*
 * Request body for adding an Mcp version for an elevator, carrying the elevator number, type id
 * and version. It also holds an unusual flag stored as an int, plus four file fields that
 * setFileVersionInfo copies from an earlier upload response. The flag is kept inverted, 0 for true
 * and 1 for false, and the boolean accessors hide that encoding.
 */
package com.zenvilin.uppercomputer.modle.more.request;

import com.zenvilin.uppercomputer.http.HttpBase;
import com.zenvilin.uppercomputer.modle.more.response.UploadMcpVersionRes;

/*
* 新增McpP版本
* */
public class AddWbMcpVersionReq extends HttpBase {

    private String elevatorNumber;
    private String elevatorTypeId;
    private String version;
    /**
     * The field starts at 1, which getUnusualStatus reads as false, so a request built with the
     * no-argument constructor reports no unusual status.
     */
    private int unusualStatus = 1;//Default FALSE
    private String fileName;
    private String localName;
    private String fileSize;
    private String filePath;

    public AddWbMcpVersionReq(){

    }
    public AddWbMcpVersionReq(String elevatorNumber, String elevatorTypeId, String version, boolean unusualStatus) {
        this.elevatorNumber = elevatorNumber;
        this.elevatorTypeId = elevatorTypeId;
        this.version = version;
        this.unusualStatus = unusualStatus?0:1;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public String getElevatorTypeId() {
        return elevatorTypeId;
    }

    public void setElevatorTypeId(String elevatorTypeId) {
        this.elevatorTypeId = elevatorTypeId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Any value other than 1 reads as true; for example, the constructor called with true stores
     * 0, and this then returns true.
     */
    public boolean getUnusualStatus() {
        return unusualStatus!=1;
    }

    public void setUnusualStatus(boolean unusualStatus) {
        this.unusualStatus = unusualStatus?0:1;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Copies fileName, localName, fileSize and filePath from the upload result. A null argument
     * throws a NullPointerException, so pass only a returned upload response.
     */
    public void setFileVersionInfo(UploadMcpVersionRes uploadMcpVersionRes){
        this.fileName = uploadMcpVersionRes.getFileName();
        this.localName = uploadMcpVersionRes.getLocalName();
        this.fileSize = uploadMcpVersionRes.getFileSize();
        this.filePath = uploadMcpVersionRes.getFilePath();
    }

}
