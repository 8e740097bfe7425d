/*
 * Request body for querying the Mcp list, with the same three String fields as
 * GetWbMcpVersionListReq: elevator number, type id and page.
 */
package com.zenvilin.uppercomputer.modle.more.request;

import com.zenvilin.uppercomputer.http.HttpBase;

//  查询McpP列表
public class QueryWbMcpListReq extends HttpBase {

    private String elevatorNumber;
    private String elevatorTypeId;
    private String currentPage;
    /**
     * With this constructor every field stays null until it is set. currentPage is text, so a page
     * number must be converted first, for example with String.valueOf(3).
     */
    public QueryWbMcpListReq(){}
    public QueryWbMcpListReq(String elevatorNumber, String elevatorTypeId, String currentPage) {
        this.elevatorNumber = elevatorNumber;
        this.elevatorTypeId = elevatorTypeId;
        this.currentPage = currentPage;
    }

    public String getElevatorNumber() { return elevatorNumber; }

    public void setElevatorNumber(String elevatorNumber) { this.elevatorNumber = elevatorNumber; }

    public String getElevatorTypeId() { return elevatorTypeId; }

    public void setElevatorTypeId(String elevatorTypeId) { this.elevatorTypeId = elevatorTypeId; }

    public String getCurrentPage() { return currentPage; }

    public void setCurrentPage(String currentPage) { this.currentPage = currentPage; }
}
